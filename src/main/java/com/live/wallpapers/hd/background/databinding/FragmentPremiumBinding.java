/*
 * Holds fragment_premium's ImageButton, two Buttons, RecyclerView and VideoView as final fields,
 * each set once by the protected constructor.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Data binding for R.layout.fragment_premium: its views that the code uses, found by id.
 */
public abstract class FragmentPremiumBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.ImageButton btnClose;

    @NonNull
    public final android.widget.Button btnRestore;

    @NonNull
    public final android.widget.Button btnResume;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSubs;

    /**
     * Typed as VideoView, so the layout's R.id.video view must be one for the subclass's cast to
     * succeed.
     */
    @NonNull
    public final android.widget.VideoView video;

    /**
     * btnRestore and btnResume are both Buttons, so slots 2 and 3 must keep this order or the two
     * buttons trade places unnoticed.
     */
    protected FragmentPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton btnClose, android.widget.Button btnRestore, android.widget.Button btnResume, androidx.recyclerview.widget.RecyclerView rvSubs, android.widget.VideoView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnRestore = btnRestore;
        this.btnResume = btnResume;
        this.rvSubs = rvSubs;
        this.video = video;
    }
}

/*
 * Holds fragment_wallpaper's Button, ProgressBar, LinearLayout, RecyclerView and appcompat Toolbar
 * as final fields, set once by the protected constructor from views a subclass has cast.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Data binding for R.layout.fragment_wallpaper: its views that the code uses, found by id.
 */
public abstract class FragmentWallpaperBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.Button btnTryAgain;

    @NonNull
    public final android.widget.ProgressBar circularProgressBar;

    @NonNull
    public final android.widget.LinearLayout errorContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listWallpapers;

    /**
     * This is the appcompat Toolbar, not android.widget.Toolbar, so the layout must use the
     * appcompat class or the subclass's cast fails.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The subclass passes slots 1 to 5 in this order, so reordering parameters here means
     * renumbering its sViewsWithIds.
     */
    protected FragmentWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnTryAgain, android.widget.ProgressBar circularProgressBar, android.widget.LinearLayout errorContainer, androidx.recyclerview.widget.RecyclerView listWallpapers, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTryAgain = btnTryAgain;
        this.circularProgressBar = circularProgressBar;
        this.errorContainer = errorContainer;
        this.listWallpapers = listWallpapers;
        this.toolbar = toolbar;
    }
}

/*
 * Holds dialog_rate_fine's ImageButton and its two Buttons as final fields, filled once through
 * the protected constructor.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Data binding for R.layout.dialog_rate_fine: its views that the code uses, found by id.
 */
public abstract class DialogRateFineBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.ImageButton bCancel;

    @NonNull
    public final android.widget.Button bNo;

    @NonNull
    public final android.widget.Button bOk;

    /**
     * bNo and bOk are both Buttons, so only parameter order keeps them from being swapped.
     */
    protected DialogRateFineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton bCancel, android.widget.Button bNo, android.widget.Button bOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bCancel = bCancel;
        this.bNo = bNo;
        this.bOk = bOk;
    }
}

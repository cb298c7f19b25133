/*
 * Holds the rate dialog's two buttons and rating bar as final fields, set once by the protected
 * constructor that only subclasses can call.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Data binding for R.layout.dialog_rate: its views that the code uses, found by id.
 */
public abstract class DialogRateBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.Button bCancel;

    @NonNull
    public final android.widget.Button bOk;

    @NonNull
    public final android.widget.RatingBar ratingBar;

    /**
     * bCancel and bOk share a type, so their argument order is all that keeps them apart.
     */
    protected DialogRateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button bCancel, android.widget.Button bOk, android.widget.RatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bCancel = bCancel;
        this.bOk = bOk;
        this.ratingBar = ratingBar;
    }
}

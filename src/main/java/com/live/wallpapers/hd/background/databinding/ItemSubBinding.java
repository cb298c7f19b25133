/*
 * Exposes the views of one subscription row of R.layout.item_sub: the root container, a checkbox
 * and three text views. The layout binds no variables, so text and check state have to be set on
 * these fields by code. Each binding pass in NoVariablesBinding only clears its dirty flag.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.live.wallpapers.hd.background.R;

/**
 * Data binding for R.layout.item_sub: its views that the code uses, found by id.
 */
public abstract class ItemSubBinding extends NoVariablesBinding {

    /**
     * This is the layout's root view, not a child found by id.
     */
    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.CheckBox checkbox;

    @NonNull
    public final android.widget.TextView tvDesc;

    @NonNull
    public final android.widget.TextView tvDescMini;

    @NonNull
    public final android.widget.TextView tvMost;

    /**
     * The subclass passes the views in slot order, so container comes first because it is slot 0.
     */
    protected ItemSubBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.CheckBox checkbox, android.widget.TextView tvDesc, android.widget.TextView tvDescMini, android.widget.TextView tvMost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.checkbox = checkbox;
        this.tvDesc = tvDesc;
        this.tvDescMini = tvDescMini;
        this.tvMost = tvMost;
    }

    @NonNull
    public static ItemSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_sub, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

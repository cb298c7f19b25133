/*
 * Exposes the subtitle text view of R.layout.view_premium, the one view this binding gives
 * callers. The layout has no variables, so the subtitle's text is set on this field by code.
 * inflate builds the binding through the data binding library with the default component.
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
 * Data binding for R.layout.view_premium: its views that the code uses, found by id.
 */
public abstract class ViewPremiumBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.TextView subtitle;

    protected ViewPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitle = subtitle;
    }

    @NonNull
    public static ViewPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_premium, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

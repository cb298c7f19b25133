/*
 * Binding for the native ad row R.layout.item_native_ad, which exposes no views by id, so callers
 * get only its root. inflate builds it through the data binding library with the default
 * component.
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
 * Data binding for R.layout.item_native_ad: its views that the code uses, found by id.
 */
public abstract class ItemNativeAdBinding extends NoVariablesBinding {

    /**
     * Nothing beyond the root is held, so the arguments go straight to NoVariablesBinding.
     */
    protected ItemNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_native_ad, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

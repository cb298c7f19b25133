/*
 * Holds the image and title views of one category row of R.layout.item_category. The layout binds
 * no variables, so NoVariablesBinding runs the binding pass and any content is set on these fields
 * by code. inflate goes through the data binding library, and the concrete subclass supplies the
 * views already found.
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
 * Data binding for R.layout.item_category: its views that the code uses, found by id.
 */
public abstract class ItemCategoryBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.ImageView img;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The views arrive found and cast by the subclass. localFieldCount is the number of observed
     * fields, which is zero in the subclass.
     */
    protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView img, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                 boolean attachToParent) {
        // parent only lends layout params unless attachToParent is true. The default component
        // stays null unless one was set app-wide.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_category, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

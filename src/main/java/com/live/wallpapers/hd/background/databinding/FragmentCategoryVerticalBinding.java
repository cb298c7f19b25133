package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Data binding for R.layout.fragment_category_vertical: its views that the code uses, found by id.
 */
public abstract class FragmentCategoryVerticalBinding extends NoVariablesBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCategories;

    /**
     * One view only: rvCategories, which is slot 1 of the Impl.
     */
    protected FragmentCategoryVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvCategories) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCategories = rvCategories;
    }
}

/*
 * Builds the fragment_category_vertical binding from an inflated root. The single id,
 * rvCategories, lands in slot 1 of a 2-slot array and is cast to RecyclerView. The FrameLayout
 * root at slot 0 loses its layout tag and gets this binding attached.
 */
package com.live.wallpapers.hd.background.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.wallpapers.hd.background.R;

public class FragmentCategoryVerticalBindingImpl extends FragmentCategoryVerticalBinding {

    /**
     * Slot 0 is the root; the views follow in the order of the constructor's parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvCategories, 1);
    }

    public FragmentCategoryVerticalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 counts the root slot and the one id slot; the array is made in the this(...) argument,
        // ahead of the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentCategoryVerticalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

/*
 * Builds the fragment_category binding: mapBindings gathers the three id'd views into slots 1 to 3
 * of a 4-slot array. The private constructor casts them to FrameLayout, TabLayout and ViewPager2,
 * and the FrameLayout root then swaps its layout tag for a link to this binding.
 */
package com.live.wallpapers.hd.background.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.wallpapers.hd.background.R;

public class FragmentCategoryBindingImpl extends FragmentCategoryBinding {

    /**
     * Slot 0 is the root; the views follow in the order of the constructor's parameters.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragmentContainerView, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public FragmentCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is one root slot plus three ids; a smaller size would leave no room for slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}

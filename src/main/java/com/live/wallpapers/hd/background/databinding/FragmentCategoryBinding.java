/*
 * Holds the fragment_category views, a FrameLayout, a TabLayout and a ViewPager2, as final fields
 * assigned once by the protected constructor.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Data binding for R.layout.fragment_category: its views that the code uses, found by id.
 */
public abstract class FragmentCategoryBinding extends NoVariablesBinding {

    @NonNull
    public final android.widget.FrameLayout fragmentContainerView;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The subclass supplies its slots 1 to 3 in this order, so the parameter list and the slot
     * numbers must change together.
     */
    protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fragmentContainerView, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainerView = fragmentContainerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}

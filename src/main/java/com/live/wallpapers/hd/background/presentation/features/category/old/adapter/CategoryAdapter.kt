/*
 * Pages one WallpaperFragment per category in a ViewPager2, keeping the fragment instances it
 * creates up front and handing them out by position.
 */
package com.live.wallpapers.hd.background.presentation.features.category.old.adapter

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.live.wallpapers.hd.background.domain.models.CategoryModel
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperFragment

class CategoryAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items = mutableListOf<Fragment>()

    /**
     * Replaces all pages with one new WallpaperFragment per category, in list order, then
     * refreshes everything; an empty list leaves zero pages.
     */
    fun set(categories: List<CategoryModel>) {
        items.clear()
        categories.forEach {
            items.add(WallpaperFragment.create(it))
        }
        notifyDataSetChanged()
    }

    /**
     * The cast holds because set only stores WallpaperFragment instances; a position outside the
     * list throws.
     */
    fun category(position: Int): String = (items[position] as WallpaperFragment).category()

    fun clear() {
        items.clear()
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        Log.i("ADAPTER_FIX", "create fragment $position")
        return items[position]
    }
}

/*
 * Resolves the app's bound layouts for the data binding library in both directions. getDataBinder
 * switches on the layout id and builds that layout's binding only when the root view's tag is the
 * matching "layout/<name>_0" string. getLayoutId turns such a tag back into the id through
 * LAYOUT_IDS, and convertBrIdToString reads names from BR.NAMES. The fourteen tags are written
 * once in the map and again in the switch, so a layout added to one place and not the other
 * resolves in one direction only.
 */
package com.live.wallpapers.hd.background;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.wallpapers.hd.background.databinding.ActivitySplashBindingImpl;
import com.live.wallpapers.hd.background.databinding.DialogRateBindingImpl;
import com.live.wallpapers.hd.background.databinding.DialogRateFineBindingImpl;
import com.live.wallpapers.hd.background.databinding.DialogRewardBindingImpl;
import com.live.wallpapers.hd.background.databinding.FragmentCategoryBindingImpl;
import com.live.wallpapers.hd.background.databinding.FragmentCategoryVerticalBindingImpl;
import com.live.wallpapers.hd.background.databinding.FragmentPremiumBindingImpl;
import com.live.wallpapers.hd.background.databinding.FragmentWallpaperBindingImpl;
import com.live.wallpapers.hd.background.databinding.FragmentWallpaperPreviewNewBindingImpl;
import com.live.wallpapers.hd.background.databinding.ItemCategoryBindingImpl;
import com.live.wallpapers.hd.background.databinding.ItemNativeAdBindingImpl;
import com.live.wallpapers.hd.background.databinding.ItemSubBindingImpl;
import com.live.wallpapers.hd.background.databinding.ItemWallpaperBindingImpl;
import com.live.wallpapers.hd.background.databinding.ViewPremiumBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the binding class of each bound layout of the app by its layout id and root tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Tag-to-id table filled once by the static block below and read only by getLayoutId; every
     * key ends in "_0", the suffix of a root tag, so "layout/item_sub_0" gives R.layout.item_sub.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        LAYOUT_IDS.put("layout/activity_splash_0", R.layout.activity_splash);
        LAYOUT_IDS.put("layout/dialog_rate_0", R.layout.dialog_rate);
        LAYOUT_IDS.put("layout/dialog_rate_fine_0", R.layout.dialog_rate_fine);
        LAYOUT_IDS.put("layout/dialog_reward_0", R.layout.dialog_reward);
        LAYOUT_IDS.put("layout/fragment_category_0", R.layout.fragment_category);
        LAYOUT_IDS.put("layout/fragment_category_vertical_0", R.layout.fragment_category_vertical);
        LAYOUT_IDS.put("layout/fragment_premium_0", R.layout.fragment_premium);
        LAYOUT_IDS.put("layout/fragment_wallpaper_0", R.layout.fragment_wallpaper);
        LAYOUT_IDS.put("layout/fragment_wallpaper_preview_new_0", R.layout.fragment_wallpaper_preview_new);
        LAYOUT_IDS.put("layout/item_category_0", R.layout.item_category);
        LAYOUT_IDS.put("layout/item_native_ad_0", R.layout.item_native_ad);
        LAYOUT_IDS.put("layout/item_sub_0", R.layout.item_sub);
        LAYOUT_IDS.put("layout/item_wallpaper_0", R.layout.item_wallpaper);
        LAYOUT_IDS.put("layout/view_premium_0", R.layout.view_premium);
    }

    /**
     * Builds a binding for one root view: the layout id picks the case and the tag must then match
     * exactly. R.layout.dialog_rate with tag "layout/dialog_rate_0" yields a
     * DialogRateBindingImpl, while the same id with any other tag breaks out to the exception at
     * the end.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // An untagged root fails here with a RuntimeException, before the switch, rather than with
        // the IllegalArgumentException below.
        if (tag == null) throw new RuntimeException("view must have a tag");
        switch (layoutId) {
            case R.layout.activity_splash:
                // The literal is the receiver of equals, so a tag that is not a String simply
                // fails to match instead of throwing on a cast.
                if ("layout/activity_splash_0".equals(tag)) return new ActivitySplashBindingImpl(component, view);
                break;
            case R.layout.dialog_rate:
                if ("layout/dialog_rate_0".equals(tag)) return new DialogRateBindingImpl(component, view);
                break;
            case R.layout.dialog_rate_fine:
                if ("layout/dialog_rate_fine_0".equals(tag)) return new DialogRateFineBindingImpl(component, view);
                break;
            case R.layout.dialog_reward:
                if ("layout/dialog_reward_0".equals(tag)) return new DialogRewardBindingImpl(component, view);
                break;
            case R.layout.fragment_category:
                if ("layout/fragment_category_0".equals(tag)) return new FragmentCategoryBindingImpl(component, view);
                break;
            case R.layout.fragment_category_vertical:
                if ("layout/fragment_category_vertical_0".equals(tag)) return new FragmentCategoryVerticalBindingImpl(component, view);
                break;
            case R.layout.fragment_premium:
                if ("layout/fragment_premium_0".equals(tag)) return new FragmentPremiumBindingImpl(component, view);
                break;
            case R.layout.fragment_wallpaper:
                if ("layout/fragment_wallpaper_0".equals(tag)) return new FragmentWallpaperBindingImpl(component, view);
                break;
            case R.layout.fragment_wallpaper_preview_new:
                if ("layout/fragment_wallpaper_preview_new_0".equals(tag)) return new FragmentWallpaperPreviewNewBindingImpl(component, view);
                break;
            case R.layout.item_category:
                if ("layout/item_category_0".equals(tag)) return new ItemCategoryBindingImpl(component, view);
                break;
            case R.layout.item_native_ad:
                if ("layout/item_native_ad_0".equals(tag)) return new ItemNativeAdBindingImpl(component, view);
                break;
            case R.layout.item_sub:
                if ("layout/item_sub_0".equals(tag)) return new ItemSubBindingImpl(component, view);
                break;
            case R.layout.item_wallpaper:
                if ("layout/item_wallpaper_0".equals(tag)) return new ItemWallpaperBindingImpl(component, view);
                break;
            case R.layout.view_premium:
                if ("layout/view_premium_0".equals(tag)) return new ViewPremiumBindingImpl(component, view);
                break;
        }
        // Reached by an id with no case and by a known id whose tag differs; the message carries
        // both.
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    /**
     * Returns null whatever the layout id, so no layout here resolves through this array-of-roots
     * form.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag and a tag missing from LAYOUT_IDS both give 0; a hit is unboxed, e.g.
     * "layout/view_premium_0" gives R.layout.view_premium.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    /**
     * Name of a BR id as stored in BR.NAMES, e.g. 1 gives "handler"; an id never put there gives
     * null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return BR.NAMES.get(id);
    }
}

/*
 * Declares the wallpaper cell's two image views and its three bound variables: the wallpaper
 * model, the image handler and the click handler. Callers set the variables through the abstract
 * setters. The concrete binding implements these to mark parts of the cell for rebinding. The
 * getters return the last value set, or null until then.
 */
package com.live.wallpapers.hd.background.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.live.wallpapers.hd.background.domain.models.WallpaperItem;
import com.live.wallpapers.hd.background.presentation.features.wallpaper.binding.ImageHandler;
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperHandler;

/**
 * Data binding for R.layout.item_wallpaper: the image shows the wallpaper's mini photo and tells
 * imageHandler how the load ended; a click on the cell goes to handler.
 */
public abstract class ItemWallpaperBinding extends ViewDataBinding {

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView imgLock;

    /**
     * Read in each binding pass for the mini photo url, and at click time as the argument passed
     * to the handler.
     */
    @Bindable
    protected WallpaperItem.WallpaperModel mWallpaper;

    @Bindable
    protected ImageHandler mImageHandler;

    /**
     * Read only when the cell is clicked, never while views are bound.
     */
    @Bindable
    protected WallpaperHandler mHandler;

    protected ItemWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView img, ImageView imgLock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
        this.imgLock = imgLock;
    }

    public abstract void setWallpaper(@Nullable WallpaperItem.WallpaperModel wallpaper);

    public abstract void setImageHandler(@Nullable ImageHandler imageHandler);

    public abstract void setHandler(@Nullable WallpaperHandler handler);

    @Nullable
    public WallpaperItem.WallpaperModel getWallpaper() {
        return mWallpaper;
    }

    @Nullable
    public ImageHandler getImageHandler() {
        return mImageHandler;
    }

    @Nullable
    public WallpaperHandler getHandler() {
        return mHandler;
    }
}

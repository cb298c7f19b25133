/*
 * Binds one wallpaper cell. The image loads the wallpaper's mini photo through
 * BindingAdaptersKt.loadImage, and a click on the root goes to the handler with the current
 * wallpaper. Setters record dirty bits and request a rebind. executeBindings later takes and
 * clears the bits under the lock and redoes only the parts they cover.
 */
package com.live.wallpapers.hd.background.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.live.wallpapers.hd.background.BR;
import com.live.wallpapers.hd.background.R;
import com.live.wallpapers.hd.background.domain.models.WallpaperItem;
import com.live.wallpapers.hd.background.presentation.features.wallpaper.binding.BindingAdaptersKt;
import com.live.wallpapers.hd.background.presentation.features.wallpaper.binding.ImageHandler;
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperHandler;

public class ItemWallpaperBindingImpl extends ItemWallpaperBinding implements com.live.wallpapers.hd.background.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0 is the root (clicks), 1 the image (tag binding_1), 2 the lock found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgLock, 2);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    // 0x1 wallpaper, 0x2 imageHandler, 0x4 handler, 0x8 everything
    private long mDirtyFlags = -1L;

    public ItemWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemWallpaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.img.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Made once, before invalidateAll, so the first pass has a listener to put on the root.
        mCallback1 = new com.live.wallpapers.hd.background.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces rather than ORs the flags, since 0x8 alone covers every part of
            // executeBindings. The field's initial -1 is dropped here.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and after any setter until the next
            // pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException in the cast.
        if (BR.wallpaper == variableId) {
            setWallpaper((WallpaperItem.WallpaperModel) variable);
        } else if (BR.imageHandler == variableId) {
            setImageHandler((ImageHandler) variable);
        } else if (BR.handler == variableId) {
            setHandler((WallpaperHandler) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWallpaper(@Nullable WallpaperItem.WallpaperModel wallpaper) {
        this.mWallpaper = wallpaper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wallpaper);
        super.requestRebind();
    }

    @Override
    public void setImageHandler(@Nullable ImageHandler imageHandler) {
        this.mImageHandler = imageHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageHandler);
        super.requestRebind();
    }

    /**
     * The click reads mHandler when it happens, so a new handler needs no rebind of views.
     */
    @Override
    public void setHandler(@Nullable WallpaperHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setter racing this pass either
        // lands in this snapshot or leaves its flag for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WallpaperItem.WallpaperModel wallpaper = mWallpaper;
        ImageHandler imageHandler = mImageHandler;

        // The image is loaded again when the wallpaper or its image handler changes.
        if ((dirtyFlags & 0xbL) != 0) {
            // With no wallpaper the url is null and still goes to loadImage. For example,
            // setWallpaper then setHandler before a pass leave flags 0x5. 0x5 & 0xb is 0x1, so the
            // image reloads, while 0x5 & 0x8 is 0, so the listener is left as it is.
            String url = wallpaper != null ? wallpaper.getMiniPhotoUrl() : null;
            BindingAdaptersKt.loadImage(this.img, url, imageHandler);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full pass (0x8) attaches the listener, as the first pass after construction
            // does, so setters never touch it.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // sourceId 1 is the cell
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        WallpaperHandler handler = mHandler;
        WallpaperItem.WallpaperModel wallpaper = mWallpaper;
        // A click before both the wallpaper and the handler are set does nothing. sourceId and the
        // view are not used.
        if (handler != null && wallpaper != null) {
            handler.onClickWallpaper(wallpaper);
        }
    }
}

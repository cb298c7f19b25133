package com.live.wallpapers.hd.background.presentation.services

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperIncreaseDownloadUseCase
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperService

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException

class WallpaperService(
    private val context: Context,
    private val wallpaperIncreaseDownloadUseCase: WallpaperIncreaseDownloadUseCase
) : IWallpaperService {

    /**
     * The full screen's metrics, read through the window manager, as the application context has
     * no display of its own.
     */
    private val display: DisplayMetrics by lazy {
        DisplayMetrics().apply {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(this)
        }
    }
    private val wallpaperManager: WallpaperManager by lazy {
        context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
    }
    private val glide: RequestManager = Glide.with(context)

    @Throws(IOException::class, InterruptedException::class, ExecutionException::class)
    override suspend fun set(wallpaperModel: WallpaperItem.WallpaperModel) {
        // Blocks an IO thread until Glide delivers the full photo, then crops it to the real screen size before
        // it is set; a load failure throws before the download count is increased.
        withContext(Dispatchers.IO) {
            wallpaperManager.setBitmap(
                glide.asBitmap().load(wallpaperModel.fullPhotoUrl).centerCrop().submit().get().crop()
            )
        }
        // The download count is increased only after setBitmap succeeds.
        wallpaperIncreaseDownloadUseCase.invoke(wallpaperModel)
    }

    /**
     * Center-crops to the full screen pixel size. For example, a 2000×1500 image on a 1080×2400
     * screen is scaled to a height of 2400 and cropped to a width of 1080.
     */
    fun Bitmap.crop(): Bitmap {
        return TransformationUtils.centerCrop(
            Glide.get(context).bitmapPool,
            this,
            display.widthPixels,
            display.heightPixels
        )
    }
}

/*
 * Resolves the layout files a wallpaper model lists and hands them to the parallax repository. run
 * takes each stored layout or loads and saves it, calls setUp with the list and the model type,
 * and returns the list. Any throwable becomes a Failure.
 */
package com.live.wallpapers.hd.background.domain.features.parallax

import com.live.wallpapers.hd.background.domain.base.response.Failure
import com.live.wallpapers.hd.background.domain.base.response.Response
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.base.usecase.UseCase
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.domain.repositories.ILayoutRepository
import com.live.wallpapers.hd.background.domain.repositories.IParallaxRepository

class ParallaxSetUpUseCase(
    private val layoutRepository: ILayoutRepository,
    private val parallaxRepository: IParallaxRepository
) : UseCase<WallpaperItem.WallpaperModel, List<String>>() {
    override suspend fun run(
        input: WallpaperItem.WallpaperModel
    ): Response<List<String>> {
        // Each layout adds exactly one entry, so the list keeps the order of input.layouts.
        val layouts = arrayListOf<String>()

        try {
            input.layouts.forEach {
                // Use the stored layout if present, otherwise download and save it
                val savedLayout = layoutRepository.get(it)

                if (savedLayout != null) {
                    layouts.add(savedLayout)
                } else {
                    layouts.add(
                        when {
                            // LIVE and LIVE_LAYOUTS load an MP4 variant; every other type,
                            // including unknown ones, uses the plain load.
                            input.type == "LIVE" || input.type == "LIVE_LAYOUTS" -> {
                                layoutRepository.loadLayoutMp4AndSave(it)
                            }
                            else -> {
                                layoutRepository.loadLayoutAndSave(it)
                            }
                        }
                    )
                }
            }

            // Reached only once all layouts are resolved; if any load throws, setUp is skipped.
            parallaxRepository.setUp(layouts, input.type)
        } catch (e: Throwable) {
            return Failure(e)
        }

        return Success(layouts)
    }
}

/*
 * Turns a flow of page numbers into a flow of Page states for one category: one Init, then for
 * each page a Loading followed by Data or Failure. Fetched items are appended to a running list,
 * and for non-premium users toAdList inserts banner entries before it is emitted.
 */
package com.live.wallpapers.hd.background.domain.features.wallpaper

import com.live.wallpapers.hd.background.domain.base.usecase.FlowUseCase
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository
import com.live.wallpapers.hd.background.domain.repositories.WallpaperGetParameters
import com.live.wallpapers.hd.background.presentation.UserBilling
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WallpaperFetchUseCase(
    private val wallpaperRepository: IWallpaperRepository
) : FlowUseCase<FetchParams, Page>() {
    override fun run(params: FetchParams): Flow<Page> = flow {
        // Kept across all collected pages, so each Data carries every item fetched so far, not
        // only the latest page.
        val list = mutableListOf<WallpaperItem>()
        emit(Page.Init)
        params.page.collect { page ->
            try {
                emit(Page.Loading)
                // Skip is page times limit, e.g. page 2 with limit 20 asks from item 40.
                val data =
                    wallpaperRepository.getWallpapers(
                        WallpaperGetParameters(
                            category = params.category,
                            skip = page * params.limit,
                            limit = params.limit
                        )
                    )
                list.addAll(data)
                if (UserBilling.isPremium().not()) {
                    val listAd = list.toAdList()
                    // The second value is limit plus the count from toAdList, so it can exceed
                    // limit; premium users get limit alone.
                    emit(Page.Data(listAd.first, params.limit + listAd.second))
                } else {
                    emit(
                        Page.Data(
                            list,
                            params.limit
                        )
                    )
                }
            } catch (e: Throwable) {
                // A failing page is reported and collection goes on, so the next page value
                // fetches again with the list unchanged.
                emit(Page.Failure(e))
            }
        }
    }

    // Inserts a banner at every 9th position; the returned count is reset at every 26th index.
    private fun List<WallpaperItem>.toAdList(): Pair<List<WallpaperItem>, Int> {
        val listAds = this.toMutableList()
        var count = 0
        var distance = 0
        this.forEachIndexed { index, _ ->
            if (index != 0 && index % 9 == 0) {
                try {
                    // Adding distance offsets for banners already inserted; with 20 items, banners
                    // land at positions 9 and 19 and count ends at 2.
                    listAds.add(index + distance, WallpaperItem.BannerModel)
                    distance++
                    count++
                } catch (_: IndexOutOfBoundsException) {
                }
            }
            if (index % 26 == 0) count = 0
        }
        return Pair(listAds, count)
    }
}

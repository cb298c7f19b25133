/*
 * Unit-tests WallpaperFetchUseCase with Pages, a fake repository that serves fixed page sizes. The
 * run helper feeds page numbers through a replaying flow and keeps what the use case emits before
 * it waits for more. The tests check that page n asks for skip n × 25 and that each Data page
 * carries every item so far, with banners. They also check that a failed page is emitted as
 * Failure without stopping later pages.
 */
package com.live.wallpapers.hd.background.domain

import com.live.wallpapers.hd.background.domain.features.wallpaper.FetchParams
import com.live.wallpapers.hd.background.domain.features.wallpaper.NoDataAvailable
import com.live.wallpapers.hd.background.domain.features.wallpaper.Page
import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperFetchUseCase
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository
import com.live.wallpapers.hd.background.domain.repositories.WallpaperGetParameters
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WallpaperFetchUseCaseTest {

    /** Pages of the given sizes, then an error for every later page. */
    private class Pages(private vararg val sizes: Int) : IWallpaperRepository {
        val asked = mutableListOf<WallpaperGetParameters>()

        override suspend fun getWallpapers(params: WallpaperGetParameters): List<WallpaperItem> {
            asked += params
            // Integer division maps skip to a page: skip 25 with limit 25 is page 1, the second
            // size. Ids are w plus the absolute index, so that page starts at w25.
            val page = params.skip / params.limit
            if (page >= sizes.size) throw NoDataAvailable()
            return List(sizes[page]) { WallpaperItem.WallpaperModel("w${params.skip + it}", "", "", "SIMPLE", emptyList(), params.category, false) }
        }

        override suspend fun increaseDownloadWallpaper(wallpaperModel: WallpaperItem.WallpaperModel) {}
    }

    /** Collects what the use case emits for the requested pages, until it waits for more. */
    private fun run(repository: IWallpaperRepository, pages: List<Int>): List<Page> = runBlocking {
        // The replay buffer holds all the page numbers, so tryEmit keeps them even though no
        // collector exists yet.
        val page = MutableSharedFlow<Int>(replay = pages.size)
        pages.forEach { page.tryEmit(it) }
        val emitted = mutableListOf<Page>()
        val collecting = launch { WallpaperFetchUseCase(repository)(FetchParams(page, 25, "NATURE")).toList(emitted) }
        // runBlocking uses one thread, so the collector runs only when this coroutine yields. The
        // cancel then ends it once it is waiting for more.
        yield()
        collecting.cancel()
        emitted
    }

    @Test
    fun pagesAskFromPageTimesLimitAndCarryEverythingLoadedSoFar() {
        val repository = Pages(25, 30)
        val pages = run(repository, listOf(0, 1))

        assertEquals(listOf(0, 25), repository.asked.map { it.skip })
        assertEquals(listOf(25, 25), repository.asked.map { it.limit })
        val last = pages.last() as Page.Data
        assertEquals(55 + 6, last.items.size)
        assertEquals((1..6).map { it * 10 - 1 }, last.items.indices.filter { last.items[it] is WallpaperItem.BannerModel })
        // The banner count starts over at every 26th index, so it counts the newest page's banners.
        assertEquals(25 + 1, last.paginationPageCount)
    }

    @Test
    fun aFailedPageIsReportedAndTheNextPageStillLoads() {
        val repository = Pages(25)
        // Asking page 0 again after the failed page 1 adds 25 more, giving 50 wallpapers and 5
        // banners.
        val pages = run(repository, listOf(0, 1, 0))
        assertTrue((pages[4] as Page.Failure).error is NoDataAvailable)
        assertEquals(50 + 5, (pages[6] as Page.Data).items.size)
    }
}

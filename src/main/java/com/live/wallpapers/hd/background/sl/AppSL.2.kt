package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.category.CategoryFetchUseCase
import com.live.wallpapers.hd.background.domain.features.category.CategoryRequestUseCase
import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseClickUseCase
import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseReceiveUseCase
import com.live.wallpapers.hd.background.domain.features.firebase.FirebaseSendKeyUseCase
import com.live.wallpapers.hd.background.domain.features.parallax.ParallaxCheckUpUseCase
import com.live.wallpapers.hd.background.domain.features.parallax.ParallaxSetUpUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperFetchUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperIncreaseDownloadUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperSetUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.info.WallpaperInfoWriteUseCase
import com.live.wallpapers.hd.background.presentation.features.category.old.adapter.vm.CategoryViewModel
import com.live.wallpapers.hd.background.presentation.features.premium.vm.PremiumViewModel
import com.live.wallpapers.hd.background.presentation.features.splash.vm.SplashViewModel
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.vm.WallpaperViewModel
import com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.vm.WallpaperPreviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Use cases are registered as singletons, so every consumer shares one instance for the life of
 * the Koin container; any mutable state held inside a use case is shared across screens.
 */
val useCaseModule = module {
    // Every get() is resolved by type when the definition is first requested, so a missing binding
    // fails at that point rather than at module load.
    single<CategoryRequestUseCase> { CategoryRequestUseCase(get(), get()) }
    single<CategoryFetchUseCase> { CategoryFetchUseCase(get(), get()) }
    single<WallpaperFetchUseCase> { WallpaperFetchUseCase(get(), get(), get()) }
    single<WallpaperSetUseCase> { WallpaperSetUseCase(get()) }
    single<WallpaperIncreaseDownloadUseCase> { WallpaperIncreaseDownloadUseCase(get()) }
    single<WallpaperInfoWriteUseCase> { WallpaperInfoWriteUseCase(get()) }
    single<FirebaseReceiveUseCase> { FirebaseReceiveUseCase(get()) }
    // Takes no dependencies, so it resolves even if no other module is loaded.
    single<FirebaseClickUseCase> { FirebaseClickUseCase() }
    single<FirebaseSendKeyUseCase> { FirebaseSendKeyUseCase(get()) }
    single<ParallaxSetUpUseCase> { ParallaxSetUpUseCase(get()) }
    single<ParallaxCheckUpUseCase> { ParallaxCheckUpUseCase(get()) }
}

/**
 * Each viewModel definition creates a fresh instance per ViewModelStoreOwner and keeps it across
 * configuration changes, unlike the shared singletons above.
 */
val viewModelModule = module {
    viewModel {
        SplashViewModel(get(), get(), get(), get(), get())
    }
    viewModel {
        CategoryViewModel(get(), get(), get())
    }
    // The category key is passed in as the first definition parameter
    viewModel { (category: String) ->
        WallpaperViewModel(get(), category, get())
    }
    // Constructor arguments are resolved positionally by type; reordering parameters of the same
    // type would silently swap them.
    viewModel {
        WallpaperPreviewViewModel(get(), get(), get(), get(), get())
    }
    viewModel {
        PremiumViewModel(get())
    }
}

package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.data.network.services.WallpaperServices
import com.live.wallpapers.hd.background.data.repositories.CategoryRepository
import com.live.wallpapers.hd.background.data.repositories.FirebaseRepository
import com.live.wallpapers.hd.background.data.repositories.LayoutRepository
import com.live.wallpapers.hd.background.data.repositories.MediationRepository
import com.live.wallpapers.hd.background.data.repositories.ParallaxRepository
import com.live.wallpapers.hd.background.data.repositories.SubRepository
import com.live.wallpapers.hd.background.data.repositories.WallpaperInfoRepository
import com.live.wallpapers.hd.background.data.repositories.WallpaperRepository
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository
import com.live.wallpapers.hd.background.domain.repositories.ILayoutRepository
import com.live.wallpapers.hd.background.domain.repositories.IMediationRepository
import com.live.wallpapers.hd.background.domain.repositories.IParallaxRepository
import com.live.wallpapers.hd.background.domain.repositories.ISubRepository
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperInfoRepository
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin module that makes one shared WallpaperServices. Its constructor argument comes from get(),
 * so some loaded module must also provide that type, or creating it fails when it is first
 * requested.
 */
val networkServicesModule = module {
    single { WallpaperServices(get()) }
}

/**
 * Every repository here is a single bound to its interface type, so callers must ask for the
 * interface. Each get() is resolved by its parameter type when the instance is first created.
 * androidContext() throws unless the Koin setup called androidContext first.
 */
val repositoriesModule = module {
    single<ICategoryRepository> { CategoryRepository(androidContext(), get()) }
    single<IWallpaperRepository> { WallpaperRepository(androidContext(), get(), get()) }
    single<IWallpaperInfoRepository> { WallpaperInfoRepository(get()) }
    single<IFirebaseRepository> { FirebaseRepository(get(), get()) }
    single<ILayoutRepository> { LayoutRepository(get(), get()) }
    single<IParallaxRepository> { ParallaxRepository(get(), get()) }
    // SubRepository needs no dependencies, so it can be created before anything else is
    // registered.
    single<ISubRepository> { SubRepository() }
    single<IMediationRepository> { MediationRepository(get()) }
}

/*
 * Declares the Koin dependency graph for the app as separate modules, built bottom-up. An OkHttp
 * provider feeds a Retrofit provider, which feeds WallpaperServices. Its category, main, layouts
 * and mediation members go into the data sources, whose singletons back the repositories. Use
 * cases and view models sit on top. Koin resolves each get() by the constructor parameter's type
 * when the instance is first requested, so declaration order across modules does not matter.
 * However, every module holding a needed type must be loaded in the same Koin start, and
 * androidContext() must be registered there.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.data.datasources.CategoryDataSource
import com.live.wallpapers.hd.background.data.datasources.LayoutDataSource
import com.live.wallpapers.hd.background.data.datasources.MediationDataSource
import com.live.wallpapers.hd.background.data.datasources.ToastDataSource
import com.live.wallpapers.hd.background.data.datasources.UserInfoDataSource
import com.live.wallpapers.hd.background.data.datasources.WallpaperDataSource
import com.live.wallpapers.hd.background.data.datasources.WallpaperInfoDataSource
import com.live.wallpapers.hd.background.data.network.OkHttpProvider
import com.live.wallpapers.hd.background.data.network.RetrofitProvider
import com.live.wallpapers.hd.background.data.network.services.WallpaperServices
import com.live.wallpapers.hd.background.data.repositories.CategoryRepository
import com.live.wallpapers.hd.background.data.repositories.FirebaseRepository
import com.live.wallpapers.hd.background.data.repositories.LayoutRepository
import com.live.wallpapers.hd.background.data.repositories.MediationRepository
import com.live.wallpapers.hd.background.data.repositories.ParallaxRepository
import com.live.wallpapers.hd.background.data.repositories.SubRepository
import com.live.wallpapers.hd.background.data.repositories.WallpaperInfoRepository
import com.live.wallpapers.hd.background.data.repositories.WallpaperRepository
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
import com.live.wallpapers.hd.background.domain.repositories.ICategoryRepository
import com.live.wallpapers.hd.background.domain.repositories.IFirebaseRepository
import com.live.wallpapers.hd.background.domain.repositories.ILayoutRepository
import com.live.wallpapers.hd.background.domain.repositories.IMediationRepository
import com.live.wallpapers.hd.background.domain.repositories.IParallaxRepository
import com.live.wallpapers.hd.background.domain.repositories.ISubRepository
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperInfoRepository
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository
import com.live.wallpapers.hd.background.presentation.features.category.old.adapter.vm.CategoryViewModel
import com.live.wallpapers.hd.background.presentation.features.premium.vm.PremiumViewModel
import com.live.wallpapers.hd.background.presentation.features.splash.vm.SplashViewModel
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.vm.WallpaperViewModel
import com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.vm.WallpaperPreviewViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Most data sources take one member of the shared WallpaperServices singleton rather than the
 * whole service object. So they all reuse the same Retrofit setup.
 */
val dataSourcesModule: Module =
    module {
        single {
            // The first and third arguments are resolved purely by parameter type. Adding a second
            // binding of either type to the graph would make this definition ambiguous.
            CategoryDataSource(get(), get<WallpaperServices>().category, get())
        }
        single {
            WallpaperDataSource(get(), get<WallpaperServices>().main, get())
        }
        single {
            ToastDataSource(get())
        }
        single {
            LayoutDataSource(get<WallpaperServices>().layouts)
        }
        single {
            // androidContext() works only if the Android context was supplied when Koin was
            // started. The same holds for the user-info source below and for two of the
            // repositories.
            WallpaperInfoDataSource(androidContext())
        }
        single {
            UserInfoDataSource(androidContext())
        }
        single {
            MediationDataSource(get<WallpaperServices>().mediation)
        }
    }

/**
 * The two providers form a chain. Retrofit is built from the client that OkHttpProvider returns,
 * and both are singletons, so every service shares one HTTP client.
 */
val networkModule: Module =
    module {
        single { OkHttpProvider() }
        single { RetrofitProvider(get<OkHttpProvider>().get()) }
    }

val networkServicesModule = module {
    // This is the single point where the network layer meets the data sources. Its constructor
    // dependency is resolved by type from the network module.
    single { WallpaperServices(get()) }
}

val repositoriesModule = module {
    // Each repository is registered only under its interface type. Consumers must request the
    // interface, because asking Koin for the concrete class finds no definition.
    single<ICategoryRepository> { CategoryRepository(androidContext(), get()) }
    single<IWallpaperRepository> { WallpaperRepository(androidContext(), get(), get()) }
    single<IWallpaperInfoRepository> { WallpaperInfoRepository(get()) }
    single<IFirebaseRepository> { FirebaseRepository(get(), get()) }
    single<ILayoutRepository> { LayoutRepository(get(), get()) }
    single<IParallaxRepository> { ParallaxRepository(get(), get()) }
    // This is the only repository built with no injected dependencies.
    single<ISubRepository> { SubRepository() }
    single<IMediationRepository> { MediationRepository(get()) }
}

/**
 * Each use case is bound through a named definition value rather than an inline lambda. The
 * explicit type argument fixes the type it is registered under, which is the type callers must
 * request.
 */
val useCaseModule = module {
    single<CategoryRequestUseCase>(definition = CategoryRequestUseCaseDefinition)
    single<CategoryFetchUseCase>(definition = CategoryFetchUseCaseDefinition)
    single<WallpaperFetchUseCase>(definition = WallpaperFetchUseCaseDefinition)
    single<WallpaperSetUseCase>(definition = WallpaperSetUseCaseDefinition)
    single<WallpaperIncreaseDownloadUseCase>(definition = WallpaperIncreaseDownloadUseCaseDefinition)
    single<WallpaperInfoWriteUseCase>(definition = WallpaperInfoWriteUseCaseDefinition)
    single<FirebaseReceiveUseCase>(definition = FirebaseReceiveUseCaseDefinition)
    single<FirebaseClickUseCase>(definition = FirebaseClickUseCaseDefinition)
    single<FirebaseSendKeyUseCase>(definition = FirebaseSendKeyUseCaseDefinition)
    single<ParallaxSetUpUseCase>(definition = ParallaxSetUpUseCaseDefinition)
    single<ParallaxCheckUpUseCase>(definition = ParallaxCheckUpUseCaseDefinition)
}

/**
 * Unlike the singletons above, viewModel definitions give each view-model owner its own instance.
 * The category-based view model fails to resolve unless callers pass the category string as a
 * parameter when requesting it.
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
    viewModel {
        WallpaperPreviewViewModel(get(), get(), get(), get(), get())
    }
    viewModel {
        PremiumViewModel(get())
    }
}

/**
 * Binds the wallpaper service that sets still wallpapers.
 */
val servicesModule = module {
    // ServicesModuleSetup receives this module as the receiver and adds the definitions itself, so
    // nothing is declared inline here.
    ServicesModuleSetup(this)
}

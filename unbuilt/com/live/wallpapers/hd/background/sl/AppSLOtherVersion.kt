/*
 * Declares Koin modules that wire repositories, tracking services, view models, use cases and a
 * network service, each get() resolved from the definitions loaded into the same Koin container.
 * Repositories and services are single definitions, built lazily on first request and then shared;
 * use cases are factories, built anew on every request. Most singles wrap their constructor in
 * runCatching, record a failure to Firebase Crashlytics under a "module -> type" label and rethrow
 * it. Definitions ask for each other across modules, so all of them must be loaded together; load
 * order does not matter, since resolution waits for the first request.
 */
package com.live.wallpapers.hd.background.sl

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val repositoriesModule: Module =
    module {
        // The block's value is the Impl cast to CategoryRepository, so Koin registers the single
        // under that interface and get<CategoryRepository>() finds it; without the cast it would
        // be keyed only by CategoryRepositoryImpl. The other wrapped singles use the same cast for
        // the same reason.
        single {
            runCatching { CategoryRepositoryImpl(mapper = get(), categoryDataSource = get()) }
                .onFailure {
                    // When construction fails, for example because a get() has no matching
                    // definition, the label is logged before the exception is recorded so it goes
                    // with that report, and getOrThrow then rethrows the same exception, so
                    // resolving CategoryRepository still fails for its caller.
                    Firebase.crashlytics.apply {
                        log("repositoriesModule -> CategoryRepository")
                        recordException(it)
                    }
                }
                .getOrThrow() as CategoryRepository
        }
        // Each of the four get() calls is resolved by the type of its constructor parameter; if
        // any has no definition, the failure is recorded under the WallpaperRepository label and
        // rethrown.
        single {
            runCatching {
                WallpaperRepositoryImpl(
                    mapper = get(),
                    wallpaperDataSource = get(),
                    toastDataSource = get(),
                    eventTrackingService = get()
                )
            }
                .onFailure {
                    Firebase.crashlytics.apply {
                        log("repositoriesModule -> WallpaperRepository")
                        recordException(it)
                    }
                }
                .getOrThrow() as WallpaperRepository
        }
        single {
            runCatching { WallpaperInfoRepositoryImpl(wallpaperInfoDataSource = get()) }
                .onFailure {
                    Firebase.crashlytics.apply {
                        log("repositoriesModule -> WallpaperInfoRepository")
                        recordException(it)
                    }
                }
                .getOrThrow() as WallpaperInfoRepository
        }
        single {
            runCatching { LayoutRepositoryImpl(layoutDataSource = get()) }
                .onFailure {
                    Firebase.crashlytics.apply {
                        log("repositoriesModule -> LayoutRepository")
                        recordException(it)
                    }
                }
                .getOrThrow() as LayoutRepository
        }
        single {
            runCatching { UserInfoRepositoryImpl(userInfoDataSource = get()) }
                .onFailure {
                    Firebase.crashlytics.apply {
                        log("repositoriesModule -> UserInfoRepository")
                        recordException(it)
                    }
                }
                .getOrThrow() as UserInfoRepository
        }
        // Unlike the repositories above, this single has no runCatching, so a construction failure
        // propagates without a Crashlytics entry; the type argument, not a cast, binds it to
        // MediationRepository.
        single<MediationRepository> {
            MediationRepositoryImpl(
                remoteDataSource = get(),
                crashlyticsTrackingService = get()
            )
        }
    }

val servicesModule: Module =
    module {
        // Registered under its own class. androidContext() needs Koin to have been started with an
        // Android context; otherwise it throws, and the failure is recorded and rethrown like the
        // repositories'.
        single {
            runCatching {
                AdsTrackingService(
                    context = androidContext(),
                    mediationRepository = get(),
                    adsTrackerMapper = get()
                )
            }
                .onFailure {
                    Firebase.crashlytics.apply {
                        log("servicesModule -> AdsTrackingService")
                        recordException(it)
                    }
                }
                .getOrThrow() as AdsTrackingService
        }
        // The cast registers the handler under EventTrackingService, so it is found by
        // get<EventTrackingService>() and not by its concrete class.
        single {
            runCatching { EventTrackingServiceHandler(context = androidContext()) }
                .onFailure {
                    Firebase.crashlytics.apply {
                        log("servicesModule -> EventTrackingServiceHandler")
                        recordException(it)
                    }
                }
                .getOrThrow() as EventTrackingService
        }
        single<CrashlyticsTrackingService> {
            CrashlyticsTrackingServiceHandler()
        }
    }

/**
 * Each viewModel definition is built when a screen asks for it through Koin's view model API,
 * which keeps the instance in that screen's ViewModelStore across configuration changes.
 */
val viewModelModule: Module =
    module {
        viewModel { HomeViewModel(categoryRepository = get()) }
        // A viewModel definition acts as a factory to a plain get(), so this builds a separate
        // HomeViewModel from the definition above rather than taking one held by a screen.
        viewModel { UserHomeViewModel(homeViewModel = get()) }
        viewModel { MyAlbumViewModel(repositoryWallpaperInfo = get()) }
        viewModel {
            NoneNewsViewModel(
                categoryRepository = get(),
                wallpaperRepository = get(),
                localConfigUseCase = get()
            )
        }
        viewModel { VipViewModel(localConfigUseCase = get()) }
    }

/**
 * Each factory definition gives a new use case on every get(), so no state in one use case
 * instance carries over to the next.
 */
val useCaseModule: Module =
    module {
        factory {
            GetCategoriesUseCase(categoryRepository = get())
        }
        factory {
            SearchCategoriesUseCase(categoryRepository = get())
        }
        factory {
            FavoriteCategoriesUseCase(categoryRepository = get())
        }
        factory {
            GetCategoryUseCase(categoryRepository = get())
        }

        // Each instance gets its own CoroutineScope over a SupervisorJob, so one failing coroutine
        // launched in it does not cancel its siblings. With no dispatcher given, those coroutines
        // run on Dispatchers.Default unless they choose one. isBal() is called on the app context
        // again each time this factory runs.
        factory {
            FindWallpaperByNameUseCase(
                wallpaperRepository = get(),
                balk = androidContext().isBal(),
                scope = CoroutineScope(SupervisorJob())
            )
        }
        factory {
            FindWallpaperByIdUseCase(wallpaperRepository = get())
        }
        factory {
            GetWallpapersUseCase(
                wallpaperRepository = get()
            )
        }
        factory {
            FavoriteWallpapersUseCase(
                wallpaperRepository = get(),
                balk = androidContext().isBal(),
                scope = CoroutineScope(SupervisorJob())
            )
        }
        factory {
            MyWallpapersUseCase(wallpaperRepository = get())
        }
        factory {
            WallpapersUseCase(wallpaperRepository = get())
        }

        factory {
            ListWallpaperInfoUseCase(wallpaperInfoRepository = get())
        }
        factory {
            SaveWallpaperUseCase(wallpaperInfoRepository = get())
        }
        factory {
            FavoriteWallpaperInfoUseCase(
                wallpaperInfoRepository = get(),
                balk = androidContext().isBal(),
                scope = CoroutineScope(SupervisorJob())
            )
        }
        factory {
            UpdateFavoriteWallpaperInfoUseCase(
                wallpaperInfoRepository = get(),
                balk = androidContext().isBal(),
                scope = CoroutineScope(SupervisorJob())
            )
        }
        factory {
            ListWallpaperInfoAlbumUseCase(wallpaperInfoRepository = get())
        }
        factory {
            SaveWallpaperAlbumUseCase(wallpaperInfoRepository = get())
        }
        factory {
            FindWallpaperInfoByIdUseCase(repositoryWallpaperInfo = get())
        }
        factory {
            LayoutsUseCase(layoutRepository = get())
        }
        factory {
            GetUserIdUseCase(userInfoRepository = get())
        }
        factory {
            SaveUserIdUseCase(userInfoRepository = get())
        }
        factory {
            GetUserTokenUseCase(
                userInfoRepository = get()
            )
        }
        factory {
            SaveUserTokenUseCase(
                userInfoRepository = get(),
                balk = androidContext().isBal(),
                scope = CoroutineScope(SupervisorJob())
            )
        }
        factory {
            SaveUserFcmTokenUseCase(
                userInfoRepository = get()
            )
        }
        factory {
            GetUserFcmTokenUseCase(
                userInfoRepository = get()
            )
        }
        factory {
            GetMediationsUseCase(mediationRepository = get())
        }
        factory {
            FindWallpaperByTranslateNameUseCase(wallpaperRepository = get())
        }
    }

val networkServicesModule: Module =
    module {
        // The object from RetrofitProvider.get() builds the WallpaperServices implementation once.
        // Because the lambda's inferred type is WallpaperServices, that single is shared by every
        // get<WallpaperServices>().
        single { get<RetrofitProvider>().get().create(WallpaperServices::class.java) }
    }

/*
 * Adds a singleton IWallpaperService binding to a Koin module, backed by WallpaperService. The
 * instance is built the first time it is requested, from the Android context and a
 * WallpaperIncreaseDownloadUseCase.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperIncreaseDownloadUseCase
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperService
import com.live.wallpapers.hd.background.presentation.services.WallpaperService
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServicesModuleSetup : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // androidContext() fails unless Koin was started with an Android context; the download use
        // case is the type WallpaperIncreaseDownloadUseCaseDefinition builds and must be
        // resolvable.
        val definition: Function2<Scope, DefinitionParameters, IWallpaperService> = { scope, _ ->
            WallpaperService(scope.androidContext(), scope.get<WallpaperIncreaseDownloadUseCase>())
        }
        // Registers the wallpaper service as a root-scope single, no qualifier, no override, not created at start
        module.single<IWallpaperService>(definition = definition)
    }
}

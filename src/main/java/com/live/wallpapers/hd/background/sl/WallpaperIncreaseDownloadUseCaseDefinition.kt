/*
 * Koin definition for WallpaperIncreaseDownloadUseCase, the use case that ServicesModuleSetup
 * passes into WallpaperService, built from the scope's IWallpaperRepository.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperIncreaseDownloadUseCase
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WallpaperIncreaseDownloadUseCaseDefinition : Function2<Scope, DefinitionParameters, WallpaperIncreaseDownloadUseCase> {
    /**
     * No runtime parameters are used, and the repository must be registered before this definition
     * runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WallpaperIncreaseDownloadUseCase {
        return WallpaperIncreaseDownloadUseCase(scope.get<IWallpaperRepository>())
    }
}

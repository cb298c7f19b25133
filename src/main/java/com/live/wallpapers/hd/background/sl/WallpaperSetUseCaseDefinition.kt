/*
 * Koin definition that builds a WallpaperSetUseCase from the IWallpaperService that
 * ServicesModuleSetup registers.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperSetUseCase
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WallpaperSetUseCaseDefinition : Function2<Scope, DefinitionParameters, WallpaperSetUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WallpaperSetUseCase {
        // Because that service is a single, every WallpaperSetUseCase resolved from the same Koin
        // application shares one WallpaperService instance.
        return WallpaperSetUseCase(scope.get<IWallpaperService>())
    }
}

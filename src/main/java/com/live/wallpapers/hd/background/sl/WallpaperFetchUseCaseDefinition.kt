/*
 * Koin definition that creates a WallpaperFetchUseCase from the IWallpaperRepository available in
 * the resolving scope.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.wallpaper.WallpaperFetchUseCase
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WallpaperFetchUseCaseDefinition : Function2<Scope, DefinitionParameters, WallpaperFetchUseCase> {
    /**
     * The definition parameters are ignored, and a missing IWallpaperRepository binding makes
     * resolution fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WallpaperFetchUseCase {
        return WallpaperFetchUseCase(scope.get<IWallpaperRepository>())
    }
}

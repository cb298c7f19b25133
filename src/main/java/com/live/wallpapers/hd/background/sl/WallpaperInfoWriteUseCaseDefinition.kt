/*
 * Koin definition that builds a WallpaperInfoWriteUseCase around the IWallpaperInfoRepository
 * bound in the resolving scope.
 */
package com.live.wallpapers.hd.background.sl

import com.live.wallpapers.hd.background.domain.features.wallpaper.info.WallpaperInfoWriteUseCase
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperInfoRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WallpaperInfoWriteUseCaseDefinition : Function2<Scope, DefinitionParameters, WallpaperInfoWriteUseCase> {
    /**
     * The definition parameters are unused, and resolution fails when no IWallpaperInfoRepository
     * is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WallpaperInfoWriteUseCase {
        return WallpaperInfoWriteUseCase(scope.get<IWallpaperInfoRepository>())
    }
}

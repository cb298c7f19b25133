/*
 * Generic Repository bound to WallpaperInfo with Unit as its second type argument; adds nothing.
 */
package com.live.wallpapers.hd.background.domain.repositories

import com.live.wallpapers.hd.background.domain.base.repository.Repository
import com.live.wallpapers.hd.background.domain.models.WallpaperInfo

interface IWallpaperInfoRepository : Repository<WallpaperInfo, Unit> {
}

package com.live.wallpapers.hd.background.data.base

/**
 * Interface marker for app's data source
 */
interface DataSource

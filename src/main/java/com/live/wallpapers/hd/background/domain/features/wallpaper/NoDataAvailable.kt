/*
 * Bare Throwable subtype with no message or cause, told apart from other errors by its type alone.
 */
package com.live.wallpapers.hd.background.domain.features.wallpaper

class NoDataAvailable : Throwable()

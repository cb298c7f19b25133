/*
 * Parses navigation styles case-insensitively; unknown strings such as "grid" yield TABLE.
 */
package com.live.wallpapers.hd.background.presentation.common

enum class NavigationType {

	OLD, TABLE;

	companion object {
		fun parse(value: String): NavigationType {
			return values().find { it.name.equals(value, true) } ?: TABLE
		}
	}
}

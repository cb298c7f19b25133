/*
 * Persists per-install user facts in the UserInfo SharedPreferences file: first-launch time,
 * whether the rate prompt was shown, the reward-watch count, and the last launch date with a
 * launch counter. Construction stamps the first launch if it is absent, so every later age
 * calculation measures from that time.
 */
package com.live.wallpapers.hd.background.data.datasources

import android.content.Context
import android.content.SharedPreferences

import com.live.wallpapers.hd.background.data.base.DataSource

import java.util.Calendar
import java.util.concurrent.TimeUnit

class UserInfoDataSource(context: Context) : DataSource {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE)

    init {
        // Zero stands for unset, so the timestamp is written once and kept on later constructions.
        if (sharedPreferences.getLong(PREF_KEY_FIRST_LAUNCH, 0L) == 0L) {
            sharedPreferences.edit().run {
                putLong(PREF_KEY_FIRST_LAUNCH, System.currentTimeMillis())
                apply()
            }
        }
    }

    fun isShownRate(): Boolean {
        return sharedPreferences.getBoolean(PREF_KEY_IS_SHOWN_RATE, false)
    }

    fun setShownRate(isShownRate: Boolean) {
        sharedPreferences.edit().run {
            putBoolean(PREF_KEY_IS_SHOWN_RATE, isShownRate)
            apply()
        }
    }

    /**
     * Returns whole six-hour periods since first launch: 30 hours elapsed gives 30 / 6 = 5.
     */
    fun getDaysFromFirstLaunch(): Long {
        val diff =
            System.currentTimeMillis() - sharedPreferences.getLong(PREF_KEY_FIRST_LAUNCH, 0L)

        return TimeUnit.MILLISECONDS.toHours(diff) / 6
    }

    fun increaseRewardWatched() {
        sharedPreferences.edit().run {
            putLong(PREF_KEY_REWARD_WATCHED, getRewardWatched() + 1)
            apply()
        }
    }

    /**
     * True when no launch is stored, or when the stored date falls on an earlier calendar day in
     * the default time zone. For example, stored day 365 of one year against day 1 of the next
     * returns true through the year check, even though its day-of-year is larger.
     */
    fun isLaunchAppDatePassed(): Boolean {
        val previousLaunchDate = sharedPreferences.getLong(PREF_KEY_APP_LAUNCHED, 0)

        if (previousLaunchDate == 0L) {
            return true
        }

        val lastLaunchCalendar = Calendar.getInstance().apply {
            timeInMillis = previousLaunchDate
        }
        val currentCalendar = Calendar.getInstance()

        if (lastLaunchCalendar[Calendar.YEAR] != currentCalendar[Calendar.YEAR]) {
            return lastLaunchCalendar[Calendar.YEAR] < currentCalendar[Calendar.YEAR]
        }
        return lastLaunchCalendar[Calendar.DAY_OF_YEAR] < currentCalendar[Calendar.DAY_OF_YEAR]
    }

    fun writeLaunchAppDate(currentLaunchDate: Long) {
        sharedPreferences.edit().run {
            // The count goes up on every write, whether or not the day changed.
            putInt(PREF_KEY_APP_LAUNCHED_COUNT, getCountLaunchAppDate() + 1)
            putLong(PREF_KEY_APP_LAUNCHED, currentLaunchDate)
            apply()
        }
    }

    fun getCountLaunchAppDate(): Int = sharedPreferences.getInt(PREF_KEY_APP_LAUNCHED_COUNT, 0)

    fun getRewardWatched() = sharedPreferences.getLong(PREF_KEY_REWARD_WATCHED, 0)

    companion object {
        const val PREF_FILE_NAME = "UserInfo"
        const val PREF_KEY_FIRST_LAUNCH = "FIRST_LAUNCH"
        const val PREF_KEY_IS_SHOWN_RATE = "IS_SHOWN_RATE"
        const val PREF_KEY_REWARD_WATCHED = "REWARD_WATCHED"
        const val PREF_KEY_APP_LAUNCHED = "APP_LAUNCHED"
        const val PREF_KEY_APP_LAUNCHED_COUNT = "APP_LAUNCHED_COUNT"
    }
}

/*
 * Holds one push notification's campaign id, text, image URL string, silent flag and display
 * style, and can be passed between components as a Parcelable. create builds it from a string map
 * payload, turning missing keys into empty strings and a missing silent flag into false. The style
 * is not read from the map but from Firebase Remote Config. writeToParcel and CREATOR must write
 * and read the fields in the same order.
 */
package com.live.wallpapers.hd.background.presentation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.live.wallpapers.hd.background.data.remote.pushType

data class NotificationData(
    val campaignId: String,
    val title: String,
    val body: String,
    val image: String,
    val silent: Boolean,
    val type: NotificationType
) : Parcelable {

    /**
     * Only the title is checked, so a payload with a body but no title still counts as empty.
     */
    fun isEmpty() = title.isEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(campaignId)
            writeString(title)
            writeString(body)
            writeString(image)
            // Parcel has no boolean writer here, so the flag goes out as 1 or 0, and
            // createFromParcel treats any nonzero int as true.
            writeInt(if (silent) 1 else 0)
            writeString(type.name)
        }
    }

    companion object {
        private const val CAMPAIGN_ID = "campaignId"
        private const val TITLE = "title"
        private const val BODY = "body"
        private const val IMAGE = "image"
        private const val SILENT = "silent"
        private const val DEFAULT_FALSE = "false"

        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel): NotificationData {
                return parcel.run {
                    // The reads follow writeToParcel's order exactly; swapping two writes would
                    // silently mix up the string fields.
                    NotificationData(
                        readString()!!, // campaignId
                        readString()!!, // title
                        readString()!!, // body
                        readString()!!, // image
                        readInt() != 0, // silent
                        NotificationType.valueOf(readString()!!) // type
                    )
                }
            }

            override fun newArray(size: Int): Array<out NotificationData?> = arrayOfNulls(size)
        }

        fun create(map: Map<String, String>): NotificationData {
            val campaignId = map[CAMPAIGN_ID].orEmpty()
            val title = map[TITLE].orEmpty()
            val body = map[BODY].orEmpty()
            val image = map[IMAGE].orEmpty()
            // The raw string is kept so that toBoolean can parse it later: "true" in any case
            // gives true, while anything else, such as "1" or "yes", gives false.
            val silent = map[SILENT] ?: DEFAULT_FALSE

            // The notification style comes from remote config, not from the push payload
            val type = with(Firebase.remoteConfig) {
                // A value such as "big" maps to BIG, but any name that matches no constant throws
                // IllegalArgumentException, and create then fails.
                NotificationType.valueOf(getString(pushType), ignoreCase = true)
            }

            return NotificationData(
                campaignId = campaignId,
                title = title,
                body = body,
                image = image,
                silent = silent.toBoolean(),
                type = type
            )
        }
    }

}

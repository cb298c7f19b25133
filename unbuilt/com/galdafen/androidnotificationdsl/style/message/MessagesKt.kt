/*
 * Adds overloads of Messages.message that take a Duration, Date or Instant timestamp. Each
 * converts the timestamp to a millisecond Long and forwards it with the same text and person, plus
 * the data MIME type and URI where given. The Instant forms need API level O.
 */
package com.galdafen.androidnotificationdsl.style.message

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.Person
import java.time.Instant
import java.util.Date
import kotlin.time.Duration

public fun Messages.message(text: CharSequence, timestamp: Duration, person: Person) {
    // toLongMilliseconds yields whole milliseconds, so any sub-millisecond part is lost.
    message(text, timestamp.toLongMilliseconds(), person)
}

public fun Messages.message(
    text: CharSequence,
    timestamp: Duration,
    person: Person,
    dataMimeType: String,
    dataUri: Uri,
) {
    message(text, timestamp.toLongMilliseconds(), person, dataMimeType, dataUri)
}

public fun Messages.message(text: CharSequence, timestamp: Date, person: Person) {
    // Date.time is already milliseconds since the epoch, so no conversion is needed.
    message(text, timestamp.time, person)
}

public fun Messages.message(
    text: CharSequence,
    timestamp: Date,
    person: Person,
    dataMimeType: String,
    dataUri: Uri,
) {
    message(text, timestamp.time, person, dataMimeType, dataUri)
}

@RequiresApi(Build.VERSION_CODES.O)
public fun Messages.message(text: CharSequence, timestamp: Instant, person: Person) {
    // toEpochMilli drops sub-millisecond precision and throws ArithmeticException if the value
    // overflows a Long.
    message(text, timestamp.toEpochMilli(), person)
}

@RequiresApi(Build.VERSION_CODES.O)
public fun Messages.message(
    text: CharSequence,
    timestamp: Instant,
    person: Person,
    dataMimeType: String,
    dataUri: Uri,
) {
    message(text, timestamp.toEpochMilli(), person, dataMimeType, dataUri)
}

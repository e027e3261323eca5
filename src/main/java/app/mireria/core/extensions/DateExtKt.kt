/*
 * Each formatter builds a new SimpleDateFormat in Locale.US, so day and month names stay English
 * and no formatter is shared between threads.
 */
package app.mireria.core.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formattedYyyyMMdd(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)

fun Date.shortDay(): String = SimpleDateFormat("EEE", Locale.US).format(this)

fun Date.day(): String = SimpleDateFormat("EEEE", Locale.US).format(this)

fun Date.date(): String = SimpleDateFormat("dd", Locale.US).format(this)

fun Date.month(): String = SimpleDateFormat("MMMM", Locale.US).format(this)

/**
 * The output spans two lines, for example "Monday," then "Mar 03".
 */
fun Date.selectedAvailabilityDate(): String = SimpleDateFormat("EEEE,\nMMM dd", Locale.US).format(this)

fun Date.selectedSlotDate(): String = SimpleDateFormat("HH:mm, EEEE, MMM dd", Locale.US).format(this)

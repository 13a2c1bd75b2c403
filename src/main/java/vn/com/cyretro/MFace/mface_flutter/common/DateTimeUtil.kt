/*
 * Formats a date with the given pattern, using the default locale and time zone.
 */
package vn.com.cyretro.MFace.mface_flutter.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtil {

    fun convertDateToString(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

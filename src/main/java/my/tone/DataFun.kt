package my.tone

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Declares no members, so every instance carries no state and all instances behave identically.
 */
class DataFun {

}

/** Formats date with a SimpleDateFormat pattern in the given time zone. */
fun formatTo(date: Date, format: String, timeZone: TimeZone): String {
    val formatter = SimpleDateFormat(format)
    formatter.timeZone = timeZone
    return formatter.format(date)
}

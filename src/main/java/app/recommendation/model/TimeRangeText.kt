package app.recommendation.model

import java.util.Locale

/**
 * A time range of the day, from [startMinutes] to [endMinutes] after midnight, as text: "17:00 - 21:00"
 * on a 24-hour clock, "5 PM - 9 PM" on a 12-hour one. 24:00 shows as 00:00 (12 AM).
 */
class TimeRangeText(val startMinutes: Int, val endMinutes: Int, val is24Hour: Boolean) {

    private fun format(minutes: Int): String {
        val hour = (minutes / 60) % 24
        val minute = minutes % 60
        if (is24Hour) return String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
        val suffix = if (hour < 12) "AM" else "PM"
        val hour12 = if (hour % 12 == 0) 12 else hour % 12
        return if (minute == 0) {
            String.format(Locale.getDefault(), "%d %s", hour12, suffix)
        } else {
            String.format(Locale.getDefault(), "%d:%02d %s", hour12, minute, suffix)
        }
    }

    override fun toString(): String = format(startMinutes) + " - " + format(endMinutes)
}

package util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the server's ISO-8601 date-times ("2024-03-01T16:30:00Z", also with fractions of a second
 * or an offset) and formats them for display in the device's time zone and locale.
 */
object DateParser {
    private val patterns = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mmXXX",
        "yyyy-MM-dd",
    )

    /** Server time minus device time, in milliseconds, as last learnt by [onServerDate]. */
    @Volatile
    private var serverOffsetMillis = 0L

    /** [text] as a date, or null when it is null or does not read. */
    @JvmStatic
    fun parse(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.isLenient = false
            try {
                return format.parse(text)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }

    /** [text] in epoch milliseconds; 0 when it is null or does not read. */
    @JvmStatic
    fun toMillis(text: String?): Long = parse(text)?.time ?: 0L

    /** Milliseconds from now until [text]; negative once it has passed, and 0 when it does not read. */
    @JvmStatic
    fun millisUntil(text: String?): Long {
        val millis = toMillis(text)
        return if (millis == 0L) 0L else millis - System.currentTimeMillis()
    }

    @JvmStatic
    fun isInPast(text: String): Boolean {
        val millis = toMillis(text)
        return millis != 0L && millis < System.currentTimeMillis()
    }

    @JvmStatic
    fun isToday(text: String?): Boolean = dayOffset(text) == 0

    @JvmStatic
    fun isTomorrow(text: String?): Boolean = dayOffset(text) == 1

    /** How many calendar days [text] lies after today; null when it does not read. */
    private fun dayOffset(text: String?): Int? {
        val date = parse(text) ?: return null
        val day = Calendar.getInstance().apply { time = date; clearTime() }
        val today = Calendar.getInstance().apply { clearTime() }
        var offset = 0
        while (today.before(day) && offset <= 1) {
            today.add(Calendar.DAY_OF_YEAR, 1)
            offset++
        }
        return if (today.timeInMillis == day.timeInMillis) offset else null
    }

    private fun Calendar.clearTime() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** The date of [text] in the locale's medium style, e.g. "1 Mar 2024"; empty when it does not read. */
    @JvmStatic
    fun formatDate(context: Context, text: String?): String =
        parse(text)?.let { DateFormat.getMediumDateFormat(context).format(it) } ?: ""

    /** [date] in the locale's medium style; empty for null. */
    @JvmStatic
    fun formatDate(date: Date?): String =
        date?.let { java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(it) } ?: ""

    /** The time of [text] as the device shows times (12 or 24 hours); empty when it does not read. */
    @JvmStatic
    fun formatTime(context: Context, text: String?): String =
        parse(text)?.let { DateFormat.getTimeFormat(context).format(it) } ?: ""

    @JvmStatic
    fun formatDateTime(context: Context, text: String?): String {
        val millis = toMillis(text)
        if (millis == 0L) return ""
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
    }

    /** "March 2024" for month 3 (1 is January) of 2024. */
    @JvmStatic
    fun formatMonthYear(month: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        return SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(calendar.time)
    }

    /** The pickup window's start and end times, "16:30 - 17:00". */
    @JvmStatic
    fun formatPickupTime(context: Context, interval: PickupInterval): String =
        formatTime(context, interval.intervalStart) + " - " + formatTime(context, interval.intervalEnd)

    /**
     * When to collect: closed when the store does not sell today or the window is unknown; today or
     * tomorrow with the times; any other day with its date ([shortDate]: without the year) and times.
     */
    @JvmStatic
    fun formatPickupInterval(context: Context, interval: PickupInterval, state: ItemState?, shortDate: Boolean): String {
        val start = interval.intervalStart
        if (state == ItemState.INACTIVE_TODAY || parse(start) == null || parse(interval.intervalEnd) == null) {
            return context.getString(R.string.store_item_label_closed)
        }
        val times = formatPickupTime(context, interval)
        return when {
            isToday(start) -> context.getString(R.string.discover_pickup_time_today).format(times)
            isTomorrow(start) -> context.getString(R.string.discover_pickup_time_tomorrow).format(times)
            else -> {
                val flags = DateUtils.FORMAT_SHOW_DATE or (if (shortDate) DateUtils.FORMAT_NO_YEAR else DateUtils.FORMAT_SHOW_YEAR)
                DateUtils.formatDateTime(context, toMillis(start), flags) + " " + times
            }
        }
    }

    /** The server's clock: the device's corrected by the offset from the last server date seen. */
    @JvmStatic
    fun serverTime(): Long = System.currentTimeMillis() + serverOffsetMillis

    /**
     * Learns the server clock from a response's Date header (RFC 1123, "Fri, 01 Mar 2024 16:30:00
     * GMT"); a header that does not read changes nothing.
     */
    @JvmStatic
    fun onServerDate(httpDate: String?) {
        if (httpDate.isNullOrBlank()) return
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        val server = try {
            format.parse(httpDate)
        } catch (e: ParseException) {
            null
        } ?: return
        serverOffsetMillis = server.time - System.currentTimeMillis()
    }
}

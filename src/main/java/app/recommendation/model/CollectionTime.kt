package app.recommendation.model

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * The parts of the day a user can prefer to collect in (collection_time_ranges), each from
 * [startHour] to [endHour] on the 24-hour clock.
 */
enum class CollectionTime(@StringRes val labelRes: Int, val startHour: Int, val endHour: Int) {
    MORNING(R.string.collection_time_morning, 6, 11),
    NOON(R.string.collection_time_noon, 11, 14),
    AFTERNOON(R.string.collection_time_afternoon, 14, 17),
    EVENING(R.string.collection_time_evening, 17, 21),
    NIGHT(R.string.collection_time_night, 21, 24),
}

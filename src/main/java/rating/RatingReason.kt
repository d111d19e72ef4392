/*
 * Each constant pairs a rating reason with the string resource of its on-screen label, while
 * trackingKey returns the constant's own name, so the label can be translated or reworded without
 * changing what analytics records.
 */
package rating

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * The reasons a user can give with an order rating: CONTENT_* about the food, STOREEXPERIENCE_*
 * about the store, GOOD_RATING_REASON_* for a good rating. [trackingKey] is what analytics records.
 */
enum class RatingReason(@StringRes val labelRes: Int) {
    /**
     * The constants sit in alphabetical order of name, so values() yields the food reasons first,
     * then the good-rating reasons, then the store reasons, rather than grouping them by how good
     * the rating was.
     */
    CONTENT_BAD_TASTE(R.string.rating_reason_content_bad_taste),
    CONTENT_EXPECTED_SOMETHING_ELSE(R.string.rating_reason_content_expected_something_else),
    CONTENT_NOTHING_IN_PARTICULAR(R.string.rating_reason_content_nothing_in_particular),
    CONTENT_NOT_ENOUGH_FOOD(R.string.rating_reason_content_not_enough_food),
    CONTENT_NOT_ENOUGH_VARIETY(R.string.rating_reason_content_not_enough_variety),
    CONTENT_NOT_FRESH(R.string.rating_reason_content_not_fresh),
    CONTENT_OTHER_REASON(R.string.rating_reason_content_other_reason),
    GOOD_RATING_REASON_DELICIOUS_FOOD(R.string.rating_reason_good_rating_reason_delicious_food),
    GOOD_RATING_REASON_FRIENDLY_STAFF(R.string.rating_reason_good_rating_reason_friendly_staff),
    GOOD_RATING_REASON_GREAT_AMOUNT(R.string.rating_reason_good_rating_reason_great_amount),
    GOOD_RATING_REASON_GREAT_VALUE(R.string.rating_reason_good_rating_reason_great_value),
    GOOD_RATING_REASON_GREAT_VARIETY(R.string.rating_reason_good_rating_reason_great_variety),
    GOOD_RATING_REASON_QUICK_COLLECTION(R.string.rating_reason_good_rating_reason_quick_collection),
    STOREEXPERIENCE_BAD_PACKING(R.string.rating_reason_storeexperience_bad_packing),
    STOREEXPERIENCE_FELT_UNWELCOME(R.string.rating_reason_storeexperience_felt_unwelcome),
    STOREEXPERIENCE_LONG_WAIT(R.string.rating_reason_storeexperience_long_wait),
    STOREEXPERIENCE_NOTHING_IN_PARTICULAR(R.string.rating_reason_storeexperience_nothing_in_particular),
    STOREEXPERIENCE_OTHER_REASON(R.string.rating_reason_storeexperience_other_reason),
    STOREEXPERIENCE_SWIPING_CONFUSION(R.string.rating_reason_storeexperience_swiping_confusion),
    STOREEXPERIENCE_UNTRAINED_STAFF(R.string.rating_reason_storeexperience_untrained_staff);

    /**
     * Because the key is the constant's name, renaming a constant changes what analytics records
     * for it, while reordering constants or editing their labels does not;
     * GOOD_RATING_REASON_QUICK_COLLECTION, for example, is recorded as exactly that text.
     */
    val trackingKey: String
        get() = name
}

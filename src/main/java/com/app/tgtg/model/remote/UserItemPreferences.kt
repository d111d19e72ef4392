package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's item recommendation preferences. The lists hold enum names (food categories, diet
 * categories, collection times). copy() copies the lists too, so a copy can be edited and then
 * compared with the original to find unsaved changes.
 */
@Serializable
class UserItemPreferences(
    var enabled: Boolean = false,
    @SerialName("item_categories")
    val itemCategories: ArrayList<String> = ArrayList(),
    @SerialName("diet_categories")
    val dietCategories: ArrayList<String> = ArrayList(),
    @SerialName("collection_time_ranges")
    val collectionTimeRanges: ArrayList<String> = ArrayList(),
) {
    fun copy(): UserItemPreferences = UserItemPreferences(
        enabled,
        ArrayList(itemCategories),
        ArrayList(dietCategories),
        ArrayList(collectionTimeRanges),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserItemPreferences) return false
        return enabled == other.enabled &&
            itemCategories == other.itemCategories &&
            dietCategories == other.dietCategories &&
            collectionTimeRanges == other.collectionTimeRanges
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + itemCategories.hashCode()
        result = 31 * result + dietCategories.hashCode()
        result = 31 * result + collectionTimeRanges.hashCode()
        return result
    }

    override fun toString(): String =
        "UserItemPreferences(enabled=$enabled, itemCategories=$itemCategories, " +
            "dietCategories=$dietCategories, collectionTimeRanges=$collectionTimeRanges)"
}

package search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The item-search filter the home screen keeps (StartupState) and receives in its "FILTER" extra
 * and saved state: only bags still on sale ([availableOnly]), only bags collected today
 * ([pickupToday]). The default filter has neither.
 */
@Parcelize
data class SearchFilter(
    val availableOnly: Boolean = false,
    val pickupToday: Boolean = false,
) : Parcelable

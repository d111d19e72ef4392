package search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The item-search filter the home screen keeps (StartupState) and receives in its "FILTER" extra
 * and saved state. No caller reads a criterion of it yet, so it holds none.
 */
@Parcelize
class SearchFilter : Parcelable

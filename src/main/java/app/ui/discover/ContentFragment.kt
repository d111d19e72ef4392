package app.ui.discover

import analytics.Analytics
import androidx.fragment.app.Fragment
import util.MainNavigation

/**
 * Base of every fragment shown as a tab of the home screen (MainActivity's bottom navigation).
 */
abstract class ContentFragment : Fragment() {

    /** The analytics screen this tab reports as; null for tabs that report none. */
    open fun getScreenName(): Analytics.Screen? = null

    /** The info sheet this tab opens from the home screen; null for tabs without one. */
    open val infoSheet: MainNavigation.DialogId?
        get() = null
}

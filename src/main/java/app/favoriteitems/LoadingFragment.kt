package app.favoriteitems

import androidx.fragment.app.Fragment
import app.checkout.address.ProgressController

/**
 * A paged screen fragment with a loading popup, driven by a Boolean loading flag through
 * TaggedObserver case 6: the popup shows only while the fragment is visible on page 0.
 */
abstract class LoadingFragment : Fragment() {

    /** The popup shown over the fragment's view while loading; made on first use. */
    @JvmField
    val loadingPopup: Lazy<ProgressController> = lazy { ProgressController(requireContext()) }

    /** The page the fragment shows now. */
    abstract fun viewState(): PageState

    class PageState(@JvmField val page: Int)
}

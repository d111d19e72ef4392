/*
 * A click handler that empties the search text and hides the error hint container, ignoring the
 * clicked view.
 */
package app.checkout.address

import android.view.View
import app.databinding.DiscoverSearchViewBinding
import com.app.tgtg.customview.DiscoverSearchView
import kotlin.jvm.internal.Lambda

class SearchClearClickListener (
    private val searchView: DiscoverSearchView,
    private val binding: DiscoverSearchViewBinding
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(param: View) {
        binding.searchText.setText("")
        binding.errorHintContainer.visibility = View.GONE
    }
}

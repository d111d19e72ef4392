package app.checkout

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import app.checkout.address.CheckoutOrderOverviewFragment
import app.checkout.address.EmbeddedCheckoutDialog
import com.app.tgtg.R
import common.Resource

/**
 * Once the manufacturer order's address is saved, the address dialog moves on to the order
 * overview with that address. Each outcome is acted on once.
 */
class ResultObserver(private val dialog: EmbeddedCheckoutDialog) : Observer<Resource<Boolean>> {
    override fun onChanged(value: Resource<Boolean>) {
        if (value.handled) return
        value.handled = true
        dialog.hideProgress()
        if (!value.content || !dialog.isAdded) return
        val overview = CheckoutOrderOverviewFragment().apply {
            arguments = Bundle().apply {
                ViewModelProvider(dialog.requireActivity())[EmbeddedCheckoutViewModel::class.java].userAddress?.let { putParcelable("userAddress", it) }
            }
        }
        dialog.childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left, 0, 0)
            .replace(R.id.fragment_container, overview)
            .commit()
    }
}

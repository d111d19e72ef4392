/*
 * Switches the manufacturer fragment's content background to white when a selection is confirmed
 * and to beige when it is dismissed.
 */
package app.itemlist

import app.checkout.address.SelectionListener
import databinding.FragmentManufacturerBinding as ManufacturerFragmentBinding
import com.app.tgtg.R
import androidx.core.content.ContextCompat

class BackgroundColorListener(
    private val binding: ManufacturerFragmentBinding,
    private val fragment: ManufacturerFragment
) : SelectionListener {
    /**
     * requireContext throws if the fragment is no longer attached when this callback fires.
     */
    override fun onConfirm() {
        binding.contentContainer.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(),
            R.color.white))
    }

    override fun onDismiss() {
        binding.contentContainer.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(),
            R.color.background_beige))
    }
}

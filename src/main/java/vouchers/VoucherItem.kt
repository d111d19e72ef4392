package vouchers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentOptionBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.Voucher
import delegates.ItemDelegate

/** One voucher in the payment details list: its name and short description, in the option row layout. */
class VoucherItem(val voucher: Voucher) : ItemDelegate<VoucherItem, VoucherItem.ViewHolder>() {

    class ViewHolder(val binding: PaymentOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun layoutId(): Int = R.layout.payment_option_list_item

    override fun getType(): Int = VIEW_TYPE

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(PaymentOptionBinding.bind(view))

    override fun bindViewHolder(itemViewHolder: ViewHolder, payloads: List<*>) {
        val binding = itemViewHolder.binding
        binding.icon.visibility = View.GONE
        binding.title.text = listOfNotNull(voucher.name, voucher.shortDescription)
            .filter { it.isNotEmpty() }
            .joinToString("\n")
        binding.expiredTag.visibility = View.GONE
        binding.trashCan.visibility = View.GONE
        binding.arrow.visibility = View.GONE
    }

    private companion object {
        const val VIEW_TYPE = 0x564f
    }
}

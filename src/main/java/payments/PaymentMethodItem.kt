package payments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentOptionBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import delegates.ItemDelegate

/**
 * One saved payment method in the payment details lists: its type's icon, its display value and,
 * for an expired card, the expired tag; and the trash icon that removes it.
 */
class PaymentMethodItem(val paymentMethods: PaymentMethods) :
    ItemDelegate<PaymentMethodItem, PaymentMethodItem.ViewHolder>() {

    class ViewHolder(val binding: PaymentOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun layoutId(): Int = R.layout.payment_option_list_item

    override fun getType(): Int = VIEW_TYPE

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(PaymentOptionBinding.bind(view))

    override fun bindViewHolder(itemViewHolder: ViewHolder, payloads: List<*>) {
        val binding = itemViewHolder.binding
        val type = paymentMethods.paymentType
        if (type != null) binding.icon.setImageResource(type.iconResId) else binding.icon.setImageDrawable(null)
        binding.title.text = paymentMethods.displayValue
        binding.expiredTag.visibility =
            if (paymentMethods.cardStatus == CardStatus.EXPIRED) View.VISIBLE else View.GONE
        binding.trashCan.visibility = View.VISIBLE
        // Only the icon's tap reaches the list's tap handler (PaymentMethodDelegate), which removes
        // the card: the row itself takes no tap.
        itemViewHolder.itemView.isClickable = false
        binding.trashCan.setOnClickListener { itemViewHolder.itemView.performClick() }
        binding.arrow.visibility = View.GONE
    }

    private companion object {
        const val VIEW_TYPE = 0x5041
    }
}

/*
 * Shows PaymentMethodWrapper entries as section headers or payment option rows, with the view type
 * taken from each entry's itemType. Option rows show an icon, a title and expiry styling. Expired
 * methods turn grey, lose their arrow and their click action, and show an expired tag. The click
 * and trash callbacks look up the item at the holder's adapter position when the tap happens, so
 * they follow later list changes. Header rows bind nothing.
 */
package app.ui.payment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MapLifecycleHolder
import app.databinding.PaymentOptionBinding
import extensions.setOnClickAction
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentType
import androidx.core.content.ContextCompat
import util.ViewUtils

class PaymentMethodsAdapter(
    private val activity: Activity,
    val items: ArrayList<PaymentMethodWrapper>,
    private val onTrashClick: (PaymentMethodWrapper) -> Unit,
    private val onItemClick: (PaymentMethodWrapper) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class SectionHeaderViewHolder(header: MapLifecycleHolder) :
        RecyclerView.ViewHolder(header.root as LinearLayout)
    inner class PaymentOptionViewHolder(val binding: PaymentOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // itemType must be 0 for an option row or 1 for a header. onCreateViewHolder throws for
        // any other value.
        return items[position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionHeaderViewHolder -> {

            }
            is PaymentOptionViewHolder -> {
                val wrapper = items[position]
                if (wrapper.paymentMethods?.paymentType == PaymentType.FAKE_DOOR) {
                    // FAKE_DOOR methods load their icon from a remote URL, and only the first
                    // small icon is used.
                    wrapper.paymentMethods?.icons?.smallIcons?.get(0)?.let { icon ->
                        if (icon.url != null) {
                            val context = activity
                            val url = icon.url as String
                            val imageView = holder.binding.icon
                            if (!ViewUtils.isEmptyOrNull(url)) {
                                // The load is skipped when the activity is finishing or destroyed,
                                // because Glide refuses loads for a destroyed activity.
                                if (context.isFinishing || ViewUtils.isDestroyed(context)) {
                                } else {
                                    com.bumptech.glide.Glide.with(context).load(url).into(imageView)
                                }
                            }
                        }

                    }
                } else {
                    // Every other payment type uses the icon resource attached to its PaymentType.
                    wrapper.paymentMethods?.paymentType?.iconResId?.let {
                        holder.binding.icon.setImageResource(wrapper.paymentMethods?.paymentType?.iconResId!!)
                    }
                }
                if (wrapper.paymentMethods?.cardStatus != CardStatus.EXPIRED) {
                    holder.binding.root.setOnClickAction {
                        // getOrNull makes a tap during removal (NO_POSITION, -1) or beyond the
                        // list end do nothing.
                        items.getOrNull(holder.bindingAdapterPosition)?.let { onItemClick.invoke(it) }
                    }
                } else {
                    // The listener is cleared explicitly because holders are reused, so a holder
                    // last bound to a selectable row would otherwise keep reacting.
                    holder.binding.root.setOnClickListener(null)
                }

                // A VOUCHER provider with recurringInfo gets its title from getDisplayValue. Every
                // other case needs a non-null paymentType and uses its title string resource.
                val title =
                    if (wrapper.paymentMethods?.recurringInfo != null && wrapper.paymentMethods?.paymentProvider == PaymentType.VOUCHER.name) {
                        wrapper.paymentMethods!!.recurringInfo!!.getDisplayValue(PaymentType.VOUCHER)
                    } else {
                        holder.binding.root.context.getString(wrapper.paymentMethods!!.paymentType!!.titleResId)
                    }
                // A non-empty displayValue wins over the computed title. Null or "" falls back to
                // the title.
                holder.binding.title.text = if (wrapper.paymentMethods?.displayValue.isNullOrEmpty()) {
                    title
                } else {
                    wrapper.paymentMethods?.displayValue
                }

                // Expired methods get grey text and all others get black. Both branches are set
                // because recycled holders keep their last colour.
                if (wrapper.paymentMethods!!.cardStatus == CardStatus.EXPIRED) {
                    holder.binding.title.setTextColor(
                        ContextCompat.getColor(
                            holder.binding.root.context,
                            R.color.gray
                        )
                    )
                } else {
                    holder.binding.title.setTextColor(
                        ContextCompat.getColor(
                            holder.binding.root.context, R.color.black
                        )
                    )
                }

                holder.binding.trashCan.setOnClickAction {
                    // The position is read at click time. It is NO_POSITION while the row is being
                    // removed, and the tap is then ignored.
                    val trashPosition = holder.bindingAdapterPosition
                    if (trashPosition != RecyclerView.NO_POSITION) {
                        onTrashClick.invoke(items[trashPosition])
                    }
                }

                // The arrow and the expired tag are shown the other way round from each other, so
                // only one of them is visible.
                holder.binding.arrow.setVisibility(if (wrapper.paymentMethods!!.cardStatus != CardStatus.EXPIRED) View.VISIBLE else View.GONE)
                holder.binding.expiredTag.setVisibility(if (wrapper.paymentMethods!!.cardStatus != CardStatus.EXPIRED) View.GONE else View.VISIBLE)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 inflates a payment option row and 1 inflates a section header row.
        when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                return PaymentOptionViewHolder(
                    PaymentOptionBinding.bind(
                        inflater.inflate(
                            R.layout.payment_option_list_item, parent, false
                        )
                    )
                )
            }
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                return SectionHeaderViewHolder(
                    MapLifecycleHolder(
                        inflater.inflate(
                            R.layout.payment_option_section_header, parent, false
                        ) as LinearLayout,
                        0
                    )
                )
            }
            else -> {
            }
        }
        // Reached for any view type other than 0 or 1.
        throw Exception("There is no match for viewType -> $viewType")
    }

}

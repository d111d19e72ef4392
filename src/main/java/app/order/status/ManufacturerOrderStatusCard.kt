/*
 * Renders one manufacturer order as a card that can sit in a RecyclerView, filling in the purchase
 * date, quantity, price breakdown, order id, delivery contact details, packaging text, a status
 * line with an icon, and the buttons that depend on the state. Each bindOrder call rewrites the
 * card's fields from the given Order, so the same card can be rebound when the order changes. View
 * lookups go through findViewCached, which keeps found views by id for later binds. The card
 * remembers the previous order state between binds, and when a new bind brings a different state,
 * the status text and icon fade out and back in instead of changing at once. Click handlers for
 * cancel, help and the order id are attached during each bind and reach the hosting
 * ManufacturerOrderActivity and its view model through the card's context.
 */
package app.order.status

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.checkout.address.CheckoutPriceRow
import app.checkout.address.ConfirmPopupBuilder
import app.helpdesk.HelpDeskCategory
import app.navigation.AppHelpers
import app.order.reminder.OrderCardBase
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import app.helpdesk.faq.HelpDeskQuestions
import logging.AppLogger
import app.formatting.PriceFormatter
import util.SimpleAnimatorListener as AnimatorEndListener
import util.DateParser
import util.ViewUtils

class ManufacturerOrderStatusCard(context: Context) : OrderCardBase(context) {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    init {
        inflate(context, R.layout.order_status_module_manufacturers_card, this)
        // Match-parent width and wrap-content height are set as RecyclerView.LayoutParams, so the
        // card can be added directly as a list item without the parent supplying params.
        layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Holds the state seen by the previous bindOrder call and stays null until the first bind,
     * which is why a first bind never animates.
     */
    private var lastState: OrderState? = null
    /**
     * View lookups keyed by resource id; only non-null results are ever stored here.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    // only views that were found are kept in the cache
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        // On a miss findViewById runs; a null result is not stored, so the next call for that id
        // searches the hierarchy again.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Can be called repeatedly on the same card: the previous state is compared first, then the
     * text fields, price rows, address, status, buttons and click handlers are set in that order.
     */
    override fun bindOrder(order: Order) {
        this.order = order

        AppLogger.log("order: $order")

        // True only when there was an earlier state and it differs from the new one, e.g. ACTIVE
        // on the last bind and REFUNDED_OR_CANCELLED now; a first bind or a rebind with the same
        // state leaves it false.
        var stateHasChange = false
        lastState?.also { lastState ->
            if (lastState != order.state) {
                stateHasChange = true
            }
        }
        // Updated before the status is bound, so the next call compares against this order's state
        // even when the status block below is skipped because the state is null.
        lastState = order.state

        // bind purchase date
        (findViewCached(R.id.tvPurchaseDate) as TextView).text =
                String.format(
                        context.getString(R.string.order_list_item_label_purchased_on),
                        DateParser.toMillis(order.timeOfPurchase).let { purchaseTime ->
                            if (purchaseTime != 0L) {
                                // A parsed time of 0 counts as missing and is shown as "-";
                                // otherwise only a numeric date with the year is shown, in the
                                // order the device locale uses.
                                DateUtils.formatDateTime(
                                    context,
                                        purchaseTime,
                                        DateUtils.FORMAT_SHOW_DATE
                                                or DateUtils.FORMAT_SHOW_YEAR
                                                or DateUtils.FORMAT_NUMERIC_DATE
                                )
                            } else {
                                "-"
                            }
                        }
                )
        // bind quantity
        (findViewCached(R.id.tvQuantityLabel) as TextView).text = String.format(
                context.getString(R.string.order_status_quantity),
                order.quantity)
        // bind price
        (findViewCached(R.id.priceContainer) as LinearLayout).removeAllViews()
        // The container is emptied on every bind first, so rows from an earlier bind do not pile
        // up; the subtotal and tax rows are added only when taxes are to be shown and the list is
        // non-empty, otherwise the total row below is the only row.
        if (order.showSalesTaxes && AppHelpers.isNotEmpty(order.salesTaxes)) {
            (findViewCached(R.id.priceContainer) as LinearLayout).addView(CheckoutPriceRow(
                    context,
                    resources.getString(R.string.checkout_view_label_subtotal_amount),
                    PriceFormatter.format(order.priceExcludingTaxes, 1),
                    false))

            order.salesTaxes?.let { taxes ->
                for (tax in taxes) {
                    // A tax without a description gets no row of its own, even though its amount
                    // is still part of the total.
                    tax.taxDescription?.let { desc ->
                        (findViewCached(R.id.priceContainer) as LinearLayout).addView(CheckoutPriceRow(
                                context,
                                desc,
                                PriceFormatter.format(tax.taxAmount, 1),
                                false))
                    }
                }
            }
        }

        (findViewCached(R.id.priceContainer) as LinearLayout).addView(CheckoutPriceRow(
                context,
                resources.getString(R.string.checkout_view_label_total_amount),
                PriceFormatter.format(order.priceIncludingTaxes, 1),
                true))


        // verificam sa nu aiba mai mult de 4 caractere id ul prodsului
        // si sa se vada doar acesta
        if (order.orderId.length <= 4 || (findViewCached(R.id.bigOrderId) as TextView).text.toString().length > 4) {
            (findViewCached(R.id.tvOrderID) as TextView)
                    .setText(context.getString(R.string.order_status_order_id))
            // setam textul in order id mare
            (findViewCached(R.id.bigOrderId) as TextView).text = order.orderId
        } else {
            (findViewCached(R.id.tvOrderID) as TextView)
                    .setText(context.getString(R.string.order_status_order_id_click_to_see))
            // setam textul in order id mare
            (findViewCached(R.id.bigOrderId) as TextView).text =
                    order.orderId.substring(order.orderId.length - 4)
        }

        // Without an address, the address, email and phone blocks are all hidden, and the let
        // below does nothing.
        if (order.userAddress == null) {
            (findViewCached(R.id.deliveryAddressLayout) as ConstraintLayout).visibility = GONE
            (findViewCached(R.id.userEmailLayout) as ConstraintLayout).visibility = GONE
            (findViewCached(R.id.userPhoneLayout) as ConstraintLayout).visibility = GONE
        }
        // Each part of the address is shown or hidden separately on every bind, so a row hidden
        // for one order reappears when a rebound order has that value.
        order.userAddress?.let {
            (findViewCached(R.id.deliveryAddressLayout) as ConstraintLayout).visibility = VISIBLE
            // address1 is hidden only when it is null, so an empty string still leaves the row
            // visible, unlike address2 below.
            it.address1?.also { address1 ->
                (findViewCached(R.id.tvAddress1) as TextView).visibility = VISIBLE
                (findViewCached(R.id.tvAddress1) as TextView).setText(address1)
            } ?: run {
                (findViewCached(R.id.tvAddress1) as TextView).visibility = GONE
            }
            val address2 = it.address2
            if (address2.isNullOrEmpty()) {
                (findViewCached(R.id.tvAddress2) as TextView).visibility = GONE
            } else {
                (findViewCached(R.id.tvAddress2) as TextView).apply {
                    visibility = VISIBLE
                    setText(it.address2)
                }
            }

            val zip = it.postalCode
            val city = it.city
            // Postal code and city share one row, which shows only when both are non-null; e.g.
            // postal code "12345" and city "Springfield" give "12345 Springfield".
            if (zip != null && city != null) {
                (findViewCached(R.id.tvZipCity) as TextView).apply {
                    visibility = VISIBLE
                    setText(String.format("%s %s", zip, city))
                }
            } else {
                (findViewCached(R.id.tvZipCity) as TextView).visibility = GONE
            }
            // The email layout is visible only when the email is non-null.
            it.email?.also { email ->
                (findViewCached(R.id.userEmailLayout) as ConstraintLayout).visibility = VISIBLE
                (findViewCached(R.id.tvUserEmail) as TextView).setText(email)
            } ?: run {
                (findViewCached(R.id.userEmailLayout) as ConstraintLayout).visibility = GONE
            }
            // The phone row needs both a non-empty country code and a non-empty number; code "45"
            // and number "12345678" are shown as "+45 12345678".
            val phoneCountryCode = it.phoneCountryCode
            if (phoneCountryCode != null && phoneCountryCode.isNotEmpty()) {
                val phone = it.phone
                if (phone != null && phone.isNotEmpty()) {
                    (findViewCached(R.id.userPhoneLayout) as ConstraintLayout).visibility = VISIBLE
                    (findViewCached(R.id.tvUserPhone) as TextView).setText(
                        String.format(
                            "+%s %s",
                            it.phoneCountryCode,
                            it.phone
                        )
                    )
                } else {
                    (findViewCached(R.id.userPhoneLayout) as ConstraintLayout).visibility = GONE
                }
            } else {
                (findViewCached(R.id.userPhoneLayout) as ConstraintLayout).visibility = GONE
            }
        }
        (findViewCached(R.id.tvPackaging) as TextView)
                .setText(context.getString(R.string.mnu_order_packaging))

        // status
        var status: String? = null
        // status and imStatusDrawable are filled in by the when below and read later by the
        // animation callbacks, which run after this method has returned.
        var imStatusDrawable: Drawable? = null
        order.state?.also { state ->
            when (state) {
                // ACTIVE and any state not listed share the same text and checkmark icon; only
                // REFUNDED_OR_CANCELLED gets its own cancelled text and icon.
                OrderState.ACTIVE -> {
                    status = context.getString(R.string.mnu_order_purchase_data)
                    imStatusDrawable =
                            ContextCompat.getDrawable(context, R.drawable.ic_collected_circle_checkmark)
                }
                OrderState.REFUNDED_OR_CANCELLED -> {
                    imStatusDrawable =
                            ContextCompat.getDrawable(context, R.drawable.ic_cancelled_circle_x)
                    status = context.getString(R.string.order_status_state_cancelled)
                }
                else -> {
                    status = context.getString(R.string.mnu_order_purchase_data)
                    imStatusDrawable =
                            ContextCompat.getDrawable(context, R.drawable.ic_collected_circle_checkmark)
                }
            }
            // On a state change, the status text and icon each fade to alpha 0 over 500 ms, then
            // take the new value and fade back to 1 over 500 ms; without a change both are set at
            // once.
            if (stateHasChange) {
                // Once the old text has faded out: this bind's text and style, faded back in.
                val showStatus: () -> Unit = {
                    (findViewCached(R.id.tvStatus) as TextView).setText(status)
                    TextViewCompat.setTextAppearance(
                        findViewCached(R.id.tvStatus) as TextView,
                        if (state === OrderState.UNREDEEMED)
                            R.style.body_bold_red
                        else
                            R.style.body_bold_black
                    )
                    (findViewCached(R.id.tvStatus) as TextView).animate()
                            .alpha(1f)
                            .setDuration(500)
                            .setListener(null)
                }
                // fade out, then show the new status
                (findViewCached(R.id.tvStatus) as TextView).animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(AnimatorEndListener().apply {
                            // showStatus sets the listener to null when it starts the fade-in; a
                            // view's animator keeps its listener between animations, so without
                            // that the end of the fade-in would call showStatus again.
                            onEnd = showStatus
                        })

                (findViewCached(R.id.imStatus) as ImageView).animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(AnimatorEndListener().apply {
                            // The icon follows the same pattern: this bind's drawable is swapped
                            // in only once the icon is fully transparent.
                            onEnd = {
                                (findViewCached(R.id.imStatus) as ImageView).setImageDrawable(imStatusDrawable)
                                (findViewCached(R.id.imStatus) as ImageView).animate()
                                        .alpha(1f)
                                        .setDuration(500)
                                        .setListener(null)
                            }
                        })
                // A change into REFUNDED_OR_CANCELLED also switches the buttons right away and
                // then runs the same fades again with a 500 ms start delay.
                if (state === OrderState.REFUNDED_OR_CANCELLED) {
                    val parentLayout = findViewCached(R.id.parentLayout) as LinearLayout
                    // With the LayoutTransition cleared, the button and margin visibility changes
                    // below take effect without layout-change animations.
                    parentLayout.layoutTransition = null
                    // cancel
                    (findViewCached(R.id.btnCancel) as TextView).visibility = GONE
                    // need_help
                    (findViewCached(R.id.btnNeedHelp) as TextView).visibility = VISIBLE

                    (findViewCached(R.id.bottomMarginView) as ImageView).visibility = GONE
                    // need_help
                    (findViewCached(R.id.btnNeedHelp) as TextView).visibility = VISIBLE

                    (findViewCached(R.id.tvStatus) as TextView).animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setListener(AnimatorEndListener().apply {
                                onEnd = showStatus
                            })
                            .setStartDelay(500)

                    (findViewCached(R.id.imStatus) as ImageView).animate()
                            .alpha(0f)
                            .setDuration(500)
                            .setListener(AnimatorEndListener().apply {
                                onEnd = {
                                    (findViewCached(R.id.imStatus) as ImageView)
                                            .setImageDrawable(
                                                    imStatusDrawable
                                            )
                                    (findViewCached(R.id.imStatus) as ImageView).animate()
                                            .alpha(1f)
                                            .setDuration(500)
                                            .setListener(null)
                                }
                            })
                            .setStartDelay(500)

                }
            } else {
                // asetam statusul initial
                TextViewCompat.setTextAppearance(
                    findViewCached(R.id.tvStatus) as TextView,
                    if (state === OrderState.UNREDEEMED)
                        R.style.body_bold_red
                    else
                        R.style.body_bold_black
                )
                (findViewCached(R.id.tvStatus) as TextView).setText(status)
                (findViewCached(R.id.imStatus) as ImageView).setImageDrawable(imStatusDrawable)
            }
        }
        // Runs on every bind, independent of the status block, and sets the extra-info row, both
        // buttons and the info text for each state; a null state matches neither named case and
        // takes the else branch, which shows need-help but not cancel.
        when (order.state) {
            // ACTIVE is the only state that shows the cancel button and hides need-help.
            OrderState.ACTIVE -> {
                // extra info
                (findViewCached(R.id.extraInfoLayout) as ConstraintLayout).visibility = VISIBLE
                (findViewCached(R.id.tvExtraInfo) as TextView)
                        .setText(context.getString(R.string.mnu_order_info_active))
                // cancel
                (findViewCached(R.id.btnCancel) as TextView).visibility = VISIBLE
                // need_help
                (findViewCached(R.id.btnNeedHelp) as TextView).visibility = GONE
                // info text
                (findViewCached(R.id.orderInfoText) as TextView)
                        .setText(context.getString(R.string.mnu_order_blue_info_active))
            }
            // A cancelled order hides the extra-info row and the bottom margin, and clears the
            // status icon's tint mode.
            OrderState.REFUNDED_OR_CANCELLED -> {
                (findViewCached(R.id.imStatus) as ImageView).imageTintMode = null
                // cancel
                (findViewCached(R.id.btnCancel) as TextView).visibility = GONE
                // need_help
                (findViewCached(R.id.btnNeedHelp) as TextView).visibility = VISIBLE

                (findViewCached(R.id.bottomMarginView) as ImageView).visibility = GONE
                // extra info
                (findViewCached(R.id.extraInfoLayout) as ConstraintLayout).visibility = GONE
                // info text
                (findViewCached(R.id.orderInfoText) as TextView).text =
                        context.getString(R.string.order_status_cancellation_info_text)


            }
            else -> {
                // extra info
                (findViewCached(R.id.extraInfoLayout) as ConstraintLayout).visibility = VISIBLE
                (findViewCached(R.id.tvExtraInfo) as TextView)
                        .setText(context.getString(R.string.mnu_order_info_active))
                // cancel
                (findViewCached(R.id.btnCancel) as TextView).visibility = GONE
                (findViewCached(R.id.btnNeedHelp) as TextView).visibility = VISIBLE
                // info text
                (findViewCached(R.id.orderInfoText) as TextView)
                        .setText(context.getString(R.string.mnu_order_blue_info_active))

            }
        }
        // nume produs
        (findViewCached(R.id.tvItemName) as TextView).setText(order.itemName)

        // The handlers are attached on every bind, and each casts the card's context to
        // ManufacturerOrderActivity, so the buttons work only when the card was created with that
        // activity as its context.
        AppHelpers.setOnClickAction(findViewCached(R.id.btnCancel) as TextView) {
            val activity = context as ManufacturerOrderActivity
            // Without a network connection, only a long toast is shown, and the handler returns
            // before the dialog is built.
            if (!ViewUtils.isNetworkAvailable(activity)) {
                Toast.makeText(
                        activity,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_LONG
                ).show()
                return@setOnClickAction Unit
            }

            // build dialog
            ConfirmPopupBuilder(activity).apply {
                setTitle(R.string.mnu_order_cancel_dialog_title)
                setPositiveText(R.string.cancel_order_popup_positive_btn)
                setWarningStyle()
                // The order is cancelled through the activity's view model, and only after the
                // user taps the positive button.
                setPositiveAction {
                    activity.getViewModel().cancelOrder()
                }
                setNegativeText(R.string.cancel_order_popup_negative_btn)
            }.show()
        }
        AppHelpers.setOnClickAction(findViewCached(R.id.btnNeedHelp) as TextView) {
            val activity = context as ManufacturerOrderActivity
            // Seven help-desk questions, handed to the question screen in this fixed order.
            val questions = arrayListOf(
                    HelpDeskQuestions.fourthOrderQuestion(),
                    HelpDeskQuestions.secondOrderQuestion(),
                    HelpDeskQuestions.sixthOrderQuestion(),
                    HelpDeskQuestions.thirdOrderQuestion(),
                    HelpDeskQuestions.firstOrderQuestion(),
                    HelpDeskQuestions.fifthOrderQuestion(),
                    HelpDeskQuestions.seventhOrderQuestion()
            )
            // The help screen gets the order held in the view model's LiveData, not the order
            // passed to bindOrder; when that value is null, the tap does nothing.
            val currentOrder = activity.getViewModel().orderLiveData.value
            if (currentOrder != null) {
                val faqCategory = HelpDeskCategory(
                        category = R.string.helpdesk_topic_my_order,
                        order = currentOrder,
                        categoryEnum = "my_order",
                        listOfQuestions = questions
                )
                val intent = Intent(activity, ChooseQuestionActivity::class.java)
                intent.putExtra("faq", faqCategory)
                activity.startActivity(intent)
                // The slide animations replace the default activity transition for this start.
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
        }

        // Tapping the big id expands it: when the id is longer than 4 characters and the view
        // holds only a short form, the full id and the plain label replace it. The binding above
        // picks the short form only when the view currently holds 4 or fewer characters, so an
        // expanded id stays expanded on rebinds; e.g. for "A1B2C3" with a short view text, a bind
        // shows "B2C3", a tap shows "A1B2C3", and later binds keep the full id.
        AppHelpers.setOnClickAction(
            findViewCached(R.id.bigOrderId) as TextView
        ) {
            // order id
            // verificam sa nu aiba mai mult de 4 caractere id ul prodsului
            // si sa se vada doar acesta
            if (order.orderId.length > 4
                && (findViewCached(R.id.bigOrderId) as TextView).text.toString().length <= 4
            ) {
                (findViewCached(R.id.bigOrderId) as TextView).text = order.orderId
                (findViewCached(R.id.tvOrderID) as TextView).text =
                    context.getText(R.string.order_status_order_id)
            }
        }
        // ne pozitionam pe orderbig id
        AppHelpers.setOnClickAction(findViewCached(R.id.tvOrderID) as TextView) {
            (findViewCached(R.id.bigOrderId) as TextView).performClick()
        }
    }
}

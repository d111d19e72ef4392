/*
 * Fills an order card inside a RecyclerView from an Order: pickup window, price rows, order id,
 * store, collection and food-handling notes, packaging rule and a status icon with text. bindOrder
 * does the work in one pass, reading the order's fields and writing straight into views inflated
 * from the card layout. It also wires click handlers that open the store, info popups, the cancel
 * dialog or the help-desk flow. The last bound state is kept between calls, so a changed state on
 * a rebind fades the status text and icon out and back in instead of swapping them at once.
 * setCancelButtonsVisible toggles the cancel controls separately from binding.
 */
package app.order.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.address.CheckoutPriceRow
import app.checkout.address.ConfirmPopupBuilder
import app.helpdesk.HelpDeskCategory
import app.helpdesk.faq.HelpDeskQuestions
import app.navigation.AppHelpers
import extensions.setOnClickAction
import app.orderview.CancelOrderAction
import app.formatting.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseQuestionActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import util.SimpleAnimatorListener as AnimationEndListener
import util.DateParser
import util.ViewUtils
import androidx.core.widget.TextViewCompat as TextViewStyler

/**
 * Expects an Activity context: several click handlers cast context to Activity or OrderActivity.
 */
class OrderStatusView(context: Context) : OrderCardBase(context) {

    /**
     * State from the previous bindOrder call. It is null until the first bind, so the first bind
     * never animates.
     */
    private var state: OrderState? = null

    init {
        // Inflates the card layout into this view itself, so every findViewById below searches
        // only this card's children.
        View.inflate(context, R.layout.order_status_module_view, this)
        // Full width and content height, using the LayoutParams type RecyclerView requires on its
        // item views.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Called again on the same card as the order updates, so most sections set or hide their views
     * explicitly. The state switch near the end runs after the status block and overrides some
     * visibilities set earlier, such as collectionInfoLayout.
     */
    override fun bindOrder(order: Order) {
        var shouldPlayAnimation = false
        order?.let {
            this.order = it
            // Animates only when a previous state exists and differs. ACTIVE then REDEEMED
            // animates; null then ACTIVE, or ACTIVE then ACTIVE, does not.
            if (state != null && state != it.state)
                shouldPlayAnimation = true
            state = it.state

            val today = context.getString(R.string.generic_collection_time_label_today)
            val tomorrow = context.getString(R.string.generic_collection_time_label_tomorrow)

            // Both strings use the pickup start; when the interval is missing, DateParser receives
            // null.
            val formattedVisibleDateTime = DateParser.formatDateTime(context, it.pickupInterval?.intervalStart)
            val formattedDate = DateParser.formatDate(context, it.pickupInterval?.intervalStart)
            val orderState = it.state
            // Cancelled orders never get the collection window filled in; the state switch below
            // also hides that layout for them.
            if (orderState != OrderState.REFUNDED_OR_CANCELLED) {
                it.pickupInterval?.let { pickupInterval ->

                    findViewById<ConstraintLayout>(R.id.collectionInfoLayout).visibility = View.VISIBLE

                    // Fills the template with the start and end times of the pickup window.
                    findViewById<TextView>(R.id.tvCollectTime).text = String.format(
                        context.getString(R.string.order_status_collect_time),
                        DateParser.formatTime(context, pickupInterval.intervalStart),
                        DateParser.formatTime(context, pickupInterval.intervalEnd)
                    )
                }
            }
            findViewById<TextView>(R.id.tvQuantityLabel).text =
                String.format(context.getString(R.string.order_status_quantity), it.quantity)

            // Cleared first so repeated binds do not stack duplicate price rows.
            findViewById<LinearLayout>(R.id.priceContainer).removeAllViews()
            // Subtotal and tax rows appear only when the order asks to show taxes and has some.
            // The total row below is always added, so the container ends with one, two (no applied
            // tax total) or three rows.
            if (it.showSalesTaxes && AppHelpers.isNotEmpty(it.salesTaxes)) {
                findViewById<LinearLayout>(R.id.priceContainer).addView(
                    CheckoutPriceRow(
                        context,
                        resources.getString(
                            R.string.checkout_view_label_subtotal_amount
                        ),
                        PriceFormatter.format(it.priceExcludingTaxes, 1)
                    )
                )

                it.totalAppliedTaxes?.let { totalTax ->
                    findViewById<LinearLayout>(R.id.priceContainer).addView(
                        CheckoutPriceRow(
                            context,
                            context.getString(
                                R.string.checkout_sales_tax
                            ),
                            PriceFormatter.format(totalTax, 1)
                        )
                    )
                }
            }
            // The trailing true is passed only for the total row, setting it apart from the
            // subtotal and tax rows.
            findViewById<LinearLayout>(R.id.priceContainer).addView(
                CheckoutPriceRow(context,
                    resources.getString(R.string.checkout_view_label_total_amount),
                    PriceFormatter.format(it.priceIncludingTaxes, 1), true))

            // Long order ids show only their last four characters until tapped
            if(it.orderId.length > 4 && findViewById<TextView>(R.id.bigOrderId).text.toString().length <= 4) {
                // The short form is chosen only while the id view still holds four characters or
                // fewer, so after a tap has expanded it, a rebind keeps the full id. Example: id
                // ABCDEFGH on a fresh card shows EFGH with the tap hint label.
                findViewById<TextView>(R.id.tvOrderID).text =
                    context.getString(R.string.order_status_order_id_click_to_see)
                findViewById<TextView>(R.id.bigOrderId).text =
                    it.orderId.substring(it.orderId.length - 4)
            } else {
                // Ids of four characters or fewer, or an id already expanded, show in full with
                // the plain label.
                findViewById<TextView>(R.id.tvOrderID).text =
                    context.getString(R.string.order_status_order_id)
                findViewById<TextView>(R.id.bigOrderId).text =
                    it.orderId
            }
            findViewById<TextView>(R.id.tvStoreName).text = it.storeName
            findViewById<TextView>(R.id.storeAddress).text =
                it.pickupLocation?.address?.streetAddress
            // Casts context to Activity, opens the store, then slides the new screen in from the
            // right.
            findViewById<ConstraintLayout>(R.id.storeInfoLayout).setOnClickAction { _ ->
                AppHelpers.openStore(context as Activity, it.storeId, null, false, null, null, 0)
                (context as Activity).overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                )
            }
            // Inside this let, it is the collection info string, not the order.
            it.itemCollectionInfo?.let {
                findViewById<ConstraintLayout>(R.id.extraInfoLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvExtraInfo).text = it

                // The popup reads the text from the stored order at click time, not from the
                // string captured here.
                findViewById<ConstraintLayout>(R.id.extraInfoLayout).setOnClickAction {
                    val popup = ConfirmPopupBuilder(context as Activity)
                    popup.setTitle(R.string.order_what_is_next_important_title)
                    popup.description = this@OrderStatusView.order!!.itemCollectionInfo
                    popup.setPositiveText(R.string.allergens_popup_positive_button)
                    popup.show()
                }
            }


            // Buffet orders start with their own instruction or, if that is null, a default buffet
            // text; other orders start with none.
            val foodHandlingInstruction = if (it.isBuffet) {
                it.buffetHandlingInstruction
                    ?: resources.getString(R.string.item_view_buffet_instructions)
            } else null
            val hasFoodHandlingInstruction = it.foodHandlingInstruction?.isNotBlank() == true
            // Combines the two sources. When both exist, the buffet text comes first, then a
            // blank-line separator, then the order's instruction. Otherwise whichever one exists
            // is used, or null when neither does. Example: a buffet with no buffet instruction and
            // a blank foodHandlingInstruction yields the default buffet text alone.
            val fullFoodHandlingInstruction = foodHandlingInstruction?.let { givenFoodHandling ->
                if (hasFoodHandlingInstruction)
                    givenFoodHandling + " \n\n " + it.foodHandlingInstruction
                else givenFoodHandling
            } ?: it.foodHandlingInstruction.takeIf { hasFoodHandlingInstruction }

            // Null means nothing to show, so the whole section is hidden.
            if (fullFoodHandlingInstruction == null)
                findViewById<ConstraintLayout>(R.id.foodSafetyLayout).visibility = View.GONE
            else {
                findViewById<TextView>(R.id.tvFoodSafety).text = fullFoodHandlingInstruction
                findViewById<ConstraintLayout>(R.id.foodSafetyLayout).visibility = View.VISIBLE

                // Tapping opens the full combined text in a popup.
                findViewById<ConstraintLayout>(R.id.foodSafetyLayout).setOnClickAction {
                    val popup = ConfirmPopupBuilder(context as Activity)
                    popup.setTitle(R.string.item_view_description_food_handling_popup_title)
                    popup.description = fullFoodHandlingInstruction
                    popup.setPositiveText(R.string.allergens_popup_positive_button)
                    popup.show()
                }

                val textView = findViewById<TextView>(R.id.tvFoodSafety)
                val button = findViewById<TextView>(R.id.foodSafetyBtn)
                // Registered on the text view's layout pass, so the listener runs after the text
                // has been laid out. It is given the text view twice and the more-button.
                val listener = EllipsisListener(textView, textView, button)
                textView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }

            // UNKNOWN hides the packaging layout; the other listed options set a text and leave
            // visibility as it was. The two charge options use getText, which keeps any styling in
            // the string resource.
            when (it.packagingOption) {
                PackagingOptions.UNKNOWN -> {
                    findViewById<ConstraintLayout>(R.id.packagingLayout).visibility = View.GONE
                }
                PackagingOptions.CANT_BRING_ANYTHING -> findViewById<TextView>(R.id.tvPackaging).text =
                    context.getString(R.string.item_view_directions_packaging_cant_bring_anything)
                PackagingOptions.BAG_ALLOWED -> findViewById<TextView>(R.id.tvPackaging).text =
                    context.getString(R.string.item_view_directions_packaging_bag_allowed)
                PackagingOptions.MUST_BRING_BAG -> findViewById<TextView>(R.id.tvPackaging).text =
                    context.getString(R.string.item_view_directions_packaging_must_bring_bag)
                PackagingOptions.MUST_BRING_PACKAGING -> findViewById<TextView>(R.id.tvPackaging).text =
                    context.getString(R.string.item_view_directions_packaging_must_bring_packaging)
                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> findViewById<TextView>(R.id.tvPackaging).text =
                    context.getText(R.string.item_view_packaging_additional_charge_description)
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> findViewById<TextView>(R.id.tvPackaging).text =
                    context.getText(R.string.item_view_packaging_additional_mandated_charge_description)
                else -> {
                }
            }

            // Fallbacks for the else branch: the reserved icon and an empty status text.
            var statusImageSrc = 0
            var statusText = ""

            // Skipped when the order has no state, which leaves the previous icon and text in
            // place.
            orderState?.let {
                var drawable: Drawable? = null
                // UNREDEEMED shares the reserved icon with ACTIVE; only the text and, below, the
                // text style differ.
                when (orderState) {
                    OrderState.ACTIVE -> {
                        statusImageSrc = R.drawable.ic_reserved_circle_checkmark
                        drawable = context.getDrawable(statusImageSrc)
                        statusText = context.getString(R.string.order_status_state_active)
                    }
                    OrderState.REDEEMED -> {
                        statusImageSrc = R.drawable.ic_collected_circle_checkmark
                        drawable = context.getDrawable(statusImageSrc)
                        statusText = context.getString(R.string.order_status_state_redeemed)
                    }
                    OrderState.REFUNDED_OR_CANCELLED -> {
                        statusImageSrc = R.drawable.ic_cancelled_circle_x
                        drawable = context.getDrawable(statusImageSrc)
                        statusText = context.getString(R.string.order_status_state_cancelled)
                    }
                    OrderState.UNREDEEMED -> {
                        statusImageSrc = R.drawable.ic_reserved_circle_checkmark
                        drawable = context.getDrawable(statusImageSrc)
                        statusText = context.getString(R.string.order_status_state_unredeemed)
                    }

                    OrderState.NOT_COLLECTED -> {
                        statusImageSrc = R.drawable.ic_not_collected
                        drawable = context.getDrawable(statusImageSrc)
                        statusText = context.getString(R.string.order_status_state_uncollected)
                    }
                    else -> {
                        statusImageSrc = R.drawable.ic_reserved_circle_checkmark
                        drawable = context.getDrawable(statusImageSrc)
                    }
                }

                // On a state change, the text and icon each fade to transparent over 500 ms, swap
                // content in the end callback, then fade back in over 500 ms.
                if (shouldPlayAnimation) {
                    val fromToAnimation = findViewById<TextView>(R.id.tvStatus).animate()
                            .alpha(0.0f)
                            .setDuration(500)
                    val statusTextListener = AnimationEndListener()
                    // UNREDEEMED gets the red bold style and every other state black bold. The
                    // style and text are applied while the view is fully transparent.
                    statusTextListener.onEnd = {
                        TextViewStyler.setTextAppearance(
                            findViewById(R.id.tvStatus),
                            if (orderState == OrderState.UNREDEEMED) R.style.body_bold_red
                            else R.style.body_bold_black
                        )
                        findViewById<TextView>(R.id.tvStatus)!!.text = statusText
                        findViewById<TextView>(R.id.tvStatus)!!.animate()
                            .alpha(1.0f)
                            .setDuration(500)
                            .setListener(null)
                    }
                    // The fade-in inside onEnd calls setListener(null) because animate() returns
                    // the same ViewPropertyAnimator for a view, which would otherwise keep this
                    // listener and run onEnd again when the fade-in ends.
                    fromToAnimation.setListener(statusTextListener)

                    val imageAnimation = findViewById<ImageView>(R.id.imStatus).animate()
                            .alpha(0.0f)
                            .setDuration(500)
                    val imageListener = AnimationEndListener()
                    // Same fade-out, swap and fade-in sequence for the icon, using the drawable
                    // chosen above.
                    imageListener.onEnd = {
                        findViewById<ImageView>(R.id.imStatus)!!.setImageDrawable(drawable)
                        findViewById<ImageView>(R.id.imStatus)!!.animate()
                                .alpha(1.0f)
                                .setListener(null)
                                .setDuration(500)
                    }
                    imageAnimation.setListener(imageListener)

                    // A change into the cancelled state also reshapes the card: it hides the
                    // cancel controls and the collection window and shows the cancelled info and
                    // help button. It then queues another fade of text and icon with a 500 ms
                    // start delay on the same per-view animators.
                    if(orderState == OrderState.REFUNDED_OR_CANCELLED){

                        // Cleared so the parent does not run layout-change animations while these
                        // views hide and show.
                        findViewById<LinearLayout>(R.id.parentLayout).layoutTransition = null
                        findViewById<TextView>(R.id.cancelledInfoText).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                        findViewById<TextView>(R.id.cancelOrderHelpText).visibility = View.GONE
                        findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.collectionInfoLayout).visibility =
                            View.GONE
                        findViewById<ImageView>(R.id.bottomMarginView).visibility = View.GONE

                        findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE

                        val statusTextViewAnimator = findViewById<TextView>(R.id.tvStatus).animate()
                            .alpha(0.0f)
                            .setDuration(500)
                        val cancelledTextListener = AnimationEndListener()
                        cancelledTextListener.onEnd = {
                            findViewById<TextView>(R.id.tvStatus)!!.text = statusText
                            findViewById<TextView>(R.id.tvStatus)!!.animate()
                                .alpha(1.0f)
                                .setDuration(500)
                                .setListener(null)
                        }
                        statusTextViewAnimator.setListener(cancelledTextListener).setStartDelay(500)

                        val imageViewAnimator = findViewById<ImageView>(R.id.imStatus).animate()
                            .alpha(0.0f)
                            .setDuration(500)
                        val cancelledImageListener = AnimationEndListener()
                        cancelledImageListener.onEnd = {
                            findViewById<ImageView>(R.id.imStatus)!!.animate()
                                .alpha(1.0f)
                                .setDuration(500)
                                .setListener(null)
                            findViewById<ImageView>(R.id.imStatus)!!.setImageDrawable(drawable)
                        }
                        imageViewAnimator.setListener(cancelledImageListener).setStartDelay(500)
                    }
                }else {
                    // Without a state change, the style, text and icon are set at once, with the
                    // same red-for-UNREDEEMED rule.
                    if(orderState == OrderState.UNREDEEMED){
                        TextViewStyler.setTextAppearance(findViewById(R.id.tvStatus), R.style.body_bold_red)
                    }else {
                        TextViewStyler.setTextAppearance(findViewById(R.id.tvStatus), R.style.body_bold_black)
                    }
                    findViewById<TextView>(R.id.tvStatus).text = statusText
                    findViewById<ImageView>(R.id.imStatus).setImageDrawable(drawable)
                }
            }

            // Sets the per-state date line and button visibility on every bind. Example:
            // collectionInfoLayout is shown again here for UNREDEEMED and NOT_COLLECTED even after
            // earlier steps.
            when (orderState) {
                OrderState.ACTIVE -> {
                    // ACTIVE expects a pickup interval. The date line gets a today or tomorrow
                    // prefix, or an empty one, before the formatted start; a start later today
                    // fills the pre template with the today label and the date-time.
                    if (DateParser.isToday(it.pickupInterval?.intervalStart!!)) {
                        findViewById<TextView>(R.id.tvCollectDate).text =
                            String.format(context.getString(R.string.order_status_collect_date_pre), today, formattedVisibleDateTime)

                    } else if (DateParser.isTomorrow(it.pickupInterval?.intervalStart!!)) {
                        findViewById<TextView>(R.id.tvCollectDate).text =
                            String.format(context.getString(R.string.order_status_collect_date_pre), tomorrow, formattedVisibleDateTime)
                    } else {
                        findViewById<TextView>(R.id.tvCollectDate).text =
                            String.format(context.getString(R.string.order_status_collect_date_pre), "", formattedVisibleDateTime)
                    }

                    findViewById<ConstraintLayout>(R.id.uncollectedMessageLayout).visibility = View.GONE
                }
                // Redeemed orders show the date alone in the post template, and the help button
                // replaces the cancel controls.
                OrderState.REDEEMED -> {
                    findViewById<ImageView>(R.id.imStatus).imageTintMode = null
                    findViewById<TextView>(R.id.tvCollectDate).text =
                        String.format(context.getString(R.string.order_status_collect_date_post), formattedDate)
                    findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                    findViewById<TextView>(R.id.cancelOrderHelpText).visibility = View.GONE
                    findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.uncollectedMessageLayout).visibility = View.GONE
                }
                OrderState.REFUNDED_OR_CANCELLED -> {
                    findViewById<ImageView>(R.id.imStatus).imageTintMode = null
                    findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                    findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.cancelOrderHelpText).visibility = View.GONE
                    findViewById<TextView>(R.id.cancelledInfoText).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.collectionInfoLayout).visibility =
                        View.GONE
                    findViewById<ImageView>(R.id.bottomMarginView)?.visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.uncollectedMessageLayout).visibility = View.GONE
                }
                // UNREDEEMED and NOT_COLLECTED share the unredeemed date template and bring the
                // collection window back.
                OrderState.UNREDEEMED -> {
                    findViewById<ImageView>(R.id.imStatus).imageTintMode = null
                    findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                    findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.cancelOrderHelpText).visibility = View.GONE
                    findViewById<TextView>(R.id.tvCollectDate).text =
                        String.format(context.getString(R.string.order_status_collect_date_unredeemed_pre), formattedDate)
                    findViewById<ConstraintLayout>(R.id.collectionInfoLayout).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.bottomMarginView).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.uncollectedMessageLayout).visibility = View.GONE
                }
                OrderState.NOT_COLLECTED -> {
                    findViewById<ImageView>(R.id.imStatus).imageTintMode = null
                    findViewById<TextView>(R.id.btnCancel).visibility = View.GONE
                    findViewById<TextView>(R.id.btnNeedHelp).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.cancelOrderHelpText).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.collectionInfoLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCollectDate).text =
                            String.format(context.getString(R.string.order_status_collect_date_unredeemed_pre), formattedDate)
                    findViewById<ImageView>(R.id.bottomMarginView).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.extraInfoLayout).visibility = View.GONE

                    // The uncollected message is shown only when the card has just changed into
                    // NOT_COLLECTED; on a plain bind it keeps whatever visibility it had.
                    if (shouldPlayAnimation) {
                        findViewById<ConstraintLayout>(R.id.uncollectedMessageLayout).visibility = View.VISIBLE
                    }

                    findViewById<ConstraintLayout>(R.id.packagingLayout).visibility = View.GONE
                }
                else -> {
                }
            }

            // Replaces the store name set earlier with the combined store-and-branch text; a null
            // quantity is passed as 0.
            ViewUtils.setStoreAndItemText(
                context,
                findViewById(R.id.tvStoreName),
                it.storeNameAndBranch,
                findViewById(R.id.tvItemName),
                it.itemName,
                it.quantity ?: 0)

            // Uses an as? cast, so the tap does nothing outside an OrderActivity or without a
            // store id, unlike the storeInfoLayout handler above.
            findViewById<TextView>(R.id.tvStoreName).setOnClickAction { _ ->
                it.storeId?.let { storeId ->
                    (context as? OrderActivity)?.let {
                        AppHelpers.openStore(it, storeId, null, false, null, null, 0)
                    }
                }
            }

            // Checks connectivity first and shows a long toast when offline. Otherwise it shows a
            // warning-styled confirm popup whose positive action is CancelOrderAction.
            findViewById<TextView>(R.id.btnCancel).setOnClickAction {
                val activity = context as OrderActivity
                if (!ViewUtils.isNetworkAvailable(activity))
                    Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_LONG).show()
                else {
                    val popup = ConfirmPopupBuilder(activity)
                    popup.setTitle(R.string.cancel_order_popup_title)
                    popup.setPositiveText(R.string.cancel_order_popup_positive_btn)
                    popup.setWarningStyle()
                    popup.setPositiveAction(CancelOrderAction(activity))
                    popup.setNegativeText(R.string.cancel_order_popup_negative_btn)
                    popup.show()
                }
            }

            // Builds the seven order FAQ questions and opens ChooseQuestionActivity with the
            // category stored under the faq extra.
            findViewById<TextView>(R.id.btnNeedHelp).setOnClickAction {
                val activity = context as OrderActivity
                val questions = arrayListOf(
                    HelpDeskQuestions.firstOrderQuestion(),
                    HelpDeskQuestions.secondOrderQuestion(),
                    HelpDeskQuestions.thirdOrderQuestion(),
                    HelpDeskQuestions.fourthOrderQuestion(),
                    HelpDeskQuestions.fifthOrderQuestion(),
                    HelpDeskQuestions.sixthOrderQuestion(),
                    HelpDeskQuestions.seventhOrderQuestion()
                )
                // Uses the order held by the activity's view model at click time, not the bound
                // one; if that is null, nothing opens.
                val order: Order? = activity.getOrderViewModel().orderLiveData.value
                order?.let {
                    val faq = HelpDeskCategory(
                        category = R.string.helpdesk_topic_my_order,
                        order = order,
                        categoryEnum = "my_order",
                        listOfQuestions = questions
                    )

                    val i: Intent = Intent(activity, ChooseQuestionActivity::class.java)
                    i.putExtra("faq", faq)

                    activity.startActivity(i)
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                }
            }

            findViewById<TextView>(R.id.bigOrderId).setOnClickAction {
                // Same four-character test as at bind time: the first tap expands the short id to
                // the full one, and later taps change nothing.
                if(order!!.orderId.length > 4 && findViewById<TextView>(R.id.bigOrderId).text.toString().length <= 4){
                    findViewById<TextView>(R.id.bigOrderId).text = (order.orderId)
                    findViewById<TextView>(R.id.tvOrderID).text =
                        context.getText(R.string.order_status_order_id)
                }
            }

            findViewById<TextView>(R.id.tvOrderID).setOnClickAction {
                // The label forwards taps to the id, so tapping either one expands it.
                findViewById<TextView>(R.id.bigOrderId).performClick()
            }

            // Last step of binding: the bottom margin view follows canBeRated, overriding the GONE
            // set for several states above.
            findViewById<ImageView>(R.id.bottomMarginView).visibility = if (it.canBeRated) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Filled lazily by findCachedView and never cleared in this class, so each id keeps the first
     * view found for it.
     */
    private val viewCache = HashMap<Int, View>()

    /** The view with [id] in this card, looked up once. */
    fun findCachedView(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }

    /**
     * Shows or hides the cancel button and its help text together. bindOrder hides both for
     * redeemed, cancelled, unredeemed and not-collected orders and leaves them unchanged for
     * ACTIVE.
     */
    fun setCancelButtonsVisible(value: Boolean) {
        findViewById<TextView>(R.id.btnCancel).visibility =
            if (value) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.cancelOrderHelpText).visibility =
            if (value) View.VISIBLE else View.GONE
    }
}

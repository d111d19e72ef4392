/*
 * Runs a multi-step rating dialog for one order inside a bottom sheet. The two init blocks build
 * the view binding, wire the close, positive and negative buttons, and call advanceStep for the
 * first step. advanceStep works as a state machine keyed on step. Each branch changes the texts
 * and click actions, then resizes the sheet: it measures views in a one-shot global layout
 * listener and animates to the new height with animateHeight. Star taps and reason tags write into
 * the shared orderRating and the selected-reason fields, which sendRating later posts in a
 * coroutine (with one retry after a 401), reports to the listener and analytics, and returns to
 * the activity as a result.
 */
package app.checkout.address

import analytics.Analytics
import analytics.AnalyticsEvent
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import android.widget.Space
import app.api.ApiClient
import com.app.tgtg.R
import com.app.tgtg.customview.ActionEditText
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.OrderRatingBottomSheetBinding
import util.ArrayUtils
import app.api.isHttpErrorWithCode
import extensions.isNotNullOrEmpty
import extensions.setOnClickAction as onClickAction
import feedback.AnimationEndAction
import feedback.HeightUpdateListener
import feedback.RatingFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.PositiveReasonClickListener
import rating.RatingReason
import runnables.StarHighlightRunnable
import app.auth.RetryDelay
import util.SimpleAnimatorListener
import util.ViewUtils
import view.ViewFinder
import app.checkout.address.PositiveClickListener as ContentStarClickAction
import app.checkout.address.PositiveClickListener as ServiceStarClickAction
import app.checkout.address.RatingSheetTapAction as StarTransitionClickAction
import app.checkout.address.LayoutHeightListener as PositiveReasonsLayoutListener
import app.checkout.address.RatingLayoutListener as ServiceStepLayoutListener
import java.util.ArrayList

class RatingBottomSheet @JvmOverloads constructor(
    val activity: Activity,
    val order: Order,
    val orderRating: OrderRatingItem,
    val scope: CoroutineScope,
    val listener: RatingFlow.RatingListener,
    val isPositive: Boolean,
    val isRedeemed: Boolean = false,
    val source: String? = "Discover"
) :
    BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    /**
     * Assigned in the first init block and read by the second one, so the two blocks must keep
     * their order in the class.
     */
    lateinit var binding: OrderRatingBottomSheetBinding
    /**
     * Starts at 1. Each advanceStep branch overwrites it before doing its work. advanceStep and
     * setStarRating both branch on ArrayUtils.ordinalOf(step), not on step itself, so the value
     * written here decides which branch runs next.
     */
    var step = 1
    /**
     * Set when a content reason tag is tapped in showReasons. sendRating reads it for the
     * onFinished flag and for the Content_Reason analytics entry.
     */
    var selectedContentReason: RatingReason? = null
    /**
     * Set when a service reason tag is tapped in showReasons. It only appears in analytics, as
     * Service_Reason.
     */
    var selectedServiceReason: RatingReason? = null
    /**
     * The getter is exposed to Java under the name sheetBehavior. It is assigned in the second
     * init block, from the root's parent.
     */
    @get:JvmName("sheetBehavior")
    lateinit var behavior: BottomSheetBehavior<View>
    /**
     * Ordered from one to five, so index i is the star for rating i + 1. setStarRating relies on
     * this order when it deselects stars from index rating onward.
     */
    val starViews by lazy {
        arrayListOf(
            binding.starOne,
            binding.starTwo,
            binding.starThree,
            binding.starFour,
            binding.starFive
        )
    }
    /**
     * Root height captured just before a resize. It is the start value of the height animation and
     * the base that showReasons and showSubmitButton add measured heights to.
     */
    var sheetHeight = 0
    /**
     * End height of the latest resize. Inside showReasons it is compared with the screen height
     * once the animation has finished.
     */
    var targetHeight = 0

    /**
     * Order here is the order in which showReasons adds the content tags.
     */
    val contentReasons by lazy {
        arrayListOf(
            RatingReason.CONTENT_NOTHING_IN_PARTICULAR,
            RatingReason.CONTENT_NOT_ENOUGH_FOOD,
            RatingReason.CONTENT_NOT_ENOUGH_VARIETY,
            RatingReason.CONTENT_NOT_FRESH,
            RatingReason.CONTENT_BAD_TASTE,
            RatingReason.CONTENT_EXPECTED_SOMETHING_ELSE,
            RatingReason.CONTENT_OTHER_REASON
        )
    }
    /**
     * Order here is the order in which showReasons adds the service tags.
     */
    val serviceReasons by lazy {
        arrayListOf(
            RatingReason.STOREEXPERIENCE_NOTHING_IN_PARTICULAR,
            RatingReason.STOREEXPERIENCE_UNTRAINED_STAFF,
            RatingReason.STOREEXPERIENCE_FELT_UNWELCOME,
            RatingReason.STOREEXPERIENCE_SWIPING_CONFUSION,
            RatingReason.STOREEXPERIENCE_LONG_WAIT,
            RatingReason.STOREEXPERIENCE_BAD_PACKING,
            RatingReason.STOREEXPERIENCE_OTHER_REASON
        )
    }
    /**
     * Tags for the positive path, added by the STATE_IDLE branch when isPositive is true.
     */
    val positiveReasons by lazy {
        arrayListOf(
            RatingReason.GOOD_RATING_REASON_GREAT_VALUE,
            RatingReason.GOOD_RATING_REASON_GREAT_AMOUNT,
            RatingReason.GOOD_RATING_REASON_DELICIOUS_FOOD,
            RatingReason.GOOD_RATING_REASON_FRIENDLY_STAFF,
            RatingReason.GOOD_RATING_REASON_GREAT_VARIETY,
            RatingReason.GOOD_RATING_REASON_QUICK_COLLECTION
        )
    }
    /**
     * sendRating adds it to the analytics map only when it is not empty.
     */
    val positiveFeedback by lazy { ArrayList<String>() }
    /**
     * Extra space, in pixels, added under the bag contents views when showBagContentsStep sets its
     * target height.
     */
    val bottomPadding = ViewUtils.dpToPx(32)

    /**
     * Inflates the layout with no parent, then looks up each required child in turn. The first
     * missing id throws a NullPointerException that names its resource, so the binding exists only
     * when every looked-up view is found. That includes contentScope and ratingBottomSheet, which
     * are checked but not passed to the binding.
     */
    init {
        val view: View = layoutInflater.inflate(R.layout.order_rating_bottom_sheet, null, false)
        val linearLayout = ViewFinder.findChild(view, R.id.bagContentsScope) as LinearLayout?
        if (linearLayout != null) {
            val bodyText = ViewFinder.findChild(view, R.id.bodyText) as TextView?
            if (bodyText != null) {
                val bd: View? = ViewFinder.findChild(view, R.id.border)
                if (bd != null) {
                    val bsp = ViewFinder.findChild(view, R.id.bottomSpace) as Space?
                    if (bsp != null) {
                        val iv = ViewFinder.findChild(view, R.id.btnNegative) as Button?
                        if (iv != null) {
                            val btnPositive = ViewFinder.findChild(view, R.id.btnPositive) as Button?
                            if (btnPositive != null) {
                                val linearLayout2 = ViewFinder.findChild(view, R.id.contentScope) as LinearLayout?
                                if (linearLayout2 != null) {
                                    val de = ViewFinder.findChild(view, R.id.editBagContents) as ActionEditText?
                                    if (de != null) {
                                        val i = ViewFinder.findChild(view, R.id.ivClose) as ImageView?
                                        if (i != null) {
                                            val bd3 = ViewFinder.findChild(view, R.id.ratingBottomSheet) as ConstraintLayout?
                                            if (bd3 != null) {
                                                val l = ViewFinder.findChild(view, R.id.reasonsList) as LinearLayout?
                                                if (l != null) {
                                                    val tv = ViewFinder.findChild(view, R.id.reasonsTitle) as TextView?
                                                    if (tv != null) {
                                                        val list = ViewFinder.findChild(view, R.id.scrollViewForList) as ScrollView?
                                                        if (list != null) {
                                                            val starFive = ViewFinder.findChild(view, R.id.starFive) as ImageView?
                                                            if (starFive != null) {
                                                                val starFour = ViewFinder.findChild(view, R.id.starFour) as ImageView?
                                                                if (starFour != null) {
                                                                    val starOne = ViewFinder.findChild(view, R.id.starOne) as ImageView?
                                                                    if (starOne != null) {
                                                                        val starThree = ViewFinder.findChild(view, R.id.starThree) as ImageView?
                                                                        if (starThree != null) {
                                                                            val starTwo = ViewFinder.findChild(view, R.id.starTwo) as ImageView?
                                                                            if (starTwo != null) {
                                                                                val tv2 = ViewFinder.findChild(view, R.id.title) as TextView?
                                                                                if (tv2 != null) {
                                                                                    val top = ViewFinder.findChild(view, R.id.topSpace) as Space?
                                                                                    if (top != null) {
                                                                                        // Arguments are positional and several share a type,
                                                                                        // so swapping two of them still compiles but binds
                                                                                        // the wrong view. The root is cast to
                                                                                        // CoordinatorLayout, so a layout with another root
                                                                                        // type fails here.
                                                                                        binding = OrderRatingBottomSheetBinding(
                                                                                            view as CoordinatorLayout, linearLayout,
                                                                                            bodyText, bd, bsp, iv, btnPositive, de, i, l, tv, list, starFive, starFour,
                                                                                            starOne, starThree, starTwo, tv2, top
                                                                                        )
                                                                                    } else {
                                                                                        // Each else branch reports the id whose lookup
                                                                                        // returned null. Only the first missing view is
                                                                                        // reported.
                                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topSpace))
                                                                                    }
                                                                                } else {
                                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                                                                                }
                                                                            } else {
                                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.starTwo))
                                                                            }
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.starThree))
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.starOne))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.starFour))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.starFive))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scrollViewForList))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.reasonsTitle))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.reasonsList))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ratingBottomSheet))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivClose))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editBagContents))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contentScope))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnPositive))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnNegative))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomSpace))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.border))
                }
            } else {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bodyText))
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bagContentsScope))
        }
    }

    /**
     * Runs when the dialog is first created, which is after both init blocks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taps outside and the back key cannot close the sheet. It closes only through the dismiss
        // calls in the click handlers and advanceStep.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
    }

    init {
        // Must come before the behavior lookup below. Until setContentView runs, the inflated root
        // has no parent and the cast to View would fail.
        setContentView(binding.root)
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        // Closing at this point sends nothing and reports not rated, with false as the second
        // flag.
        binding.ivClose.onClickAction {
            listener.onFinished(false, false)
            dismiss()
        }
        // Every step's forward action goes through advanceStep, which reads step to pick what
        // happens.
        binding.btnPositive.onClickAction {
            advanceStep()
        }
        // Sends the current scores with selfHide true, then dismisses. The request keeps running
        // in the caller's scope after the dialog is gone.
        binding.btnNegative.onClickAction {
            sendRating(true)
            dismiss()
        }
        // Taken from the parent view that setContentView placed around the root, not from the root
        // itself.
        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no op
            }

            // Any state change puts the sheet back into state 3, so a drag or swipe cannot leave
            // it in another state.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                behavior.setState(3)
            }
        })
        // Logged once per dialog instance, at construction.
        Analytics.instance.trackScreen(AnalyticsEvent.SCREEN_RATING_ELABORATED)

        // Runs the first branch while the dialog is being constructed, so the first screen's texts
        // and views are ready before show is called.
        advanceStep()
    }

    // step holds a 1-based step value; the helper maps it to a 0-based index
    fun advanceStep() {
        // Branches with no matching ordinal do nothing and leave step unchanged.
        when (ArrayUtils.ordinalOf(step)) {
            STATE_IDLE -> {
                // The positive path skips the star steps. It hides the stars, shows the positive
                // reason tags, and sets step to 7 so that the next call goes to the bag contents
                // step.
                if (isPositive) {
                    step = 7
                    val reasons = positiveReasons
                    // Captured before the stars are hidden, so it reflects the layout of the
                    // previous screen.
                    sheetHeight = binding.root.height

                    hideStars()
                    val hidden = listOf(
                        binding.scrollViewForList,
                        binding.btnPositive,
                        binding.bottomSpace,
                        binding.ivClose
                    )

                    // Each tag gets its own PositiveReasonClickListener that holds the tag and
                    // this sheet.
                    for (reason in reasons) {
                        val tagView = RatingReasonTagView(context)
                        tagView.reason = reason
                        binding.reasonsList.addView(tagView)
                        tagView.setOnClickListener(PositiveReasonClickListener(tagView, this, 2))
                    }

                    binding.title.text =
                        context.getString(R.string.order_rating_bottomsheet_positive_feedback_title)
                    binding.bodyText.text =
                        context.getString(R.string.order_rating_bottomsheet_positive_feedback_body_text)
                    binding.btnPositive.text =
                        context.getString(R.string.order_rating_bottomsheet_btn_next)
                    // Replaces the forward and close actions with the positive-path versions for
                    // this screen.
                    binding.btnPositive.onClickAction(PositiveNextClickAction(this))
                    binding.ivClose.onClickAction(PositiveCloseClickAction(this))

                    // resize bottom sheet
                    val minHeight = ViewUtils.dpToPx(540)
                    // Unlike the other steps, these views are shown before the layout pass. The
                    // listener then receives the same list and the minimum height of 540 dp.
                    ViewUtils.showViews(hidden)
                    binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                        PositiveReasonsLayoutListener(binding.root, hidden, this, minHeight)
                    )
                } else {
                    // Negative path: sets the intro texts and fades in the title, body and both
                    // buttons. Star and resize work is left to the following branches.
                    step = 2
                    val hidden = listOf(
                        binding.title,
                        binding.bodyText,
                        binding.btnPositive,
                        binding.btnNegative
                    )

                    binding.title.text =
                        context.getString(R.string.order_rating_bottomsheet_title_intro)
                    binding.bodyText.text =
                        context.getString(R.string.order_rating_bottomsheet_description_intro)

                    ViewFinder.fadeIn(hidden)
                }
            }

            1 -> {
                step = 3
                // IntroContinueAction runs through ViewFinder.withLayoutTransition on the root, so
                // the next screen's changes happen under that layout transition.
                ViewFinder.withLayoutTransition(binding.root, IntroContinueAction(this))
            }

            2 -> {
                step = 4
                // Sends with selfHide false, so the API call and activity result happen but no
                // listener callback or analytics event. It first fills a content score of 0 from
                // the overall score; for example, overall 2 with content 0 becomes content 2, and
                // the check below then shows the reasons.
                sendRating(false)

                // One BooleanRef is shared by every star action, so the value set below is what
                // those actions see later. It starts false.
                val showNext = Ref.BooleanRef()
                binding.btnPositive.text =
                    context.getString(R.string.order_rating_bottomsheet_btn_next)

                for (star in starViews) {
                    star.onClickAction(ContentStarClickAction(this, showNext))
                }

                when {
                    // Scores 1 to 3 (or 0, when overall was also 0) ask for a reason. Scores 4 and
                    // 5 go straight to the submit button.
                    orderRating.content.score < 4 -> {
                        showNext.element = true
                        showReasons(contentReasons, "content")
                    }
                    else -> {
                        showSubmitButton()
                    }
                }
            }

            3 -> {
                step = 5
                // Recorded before the reason views are hidden, as the start height for the resize
                // that ServiceStepLayoutListener performs.
                sheetHeight = binding.root.height

                val hidden = listOf(
                    binding.reasonsTitle,
                    binding.scrollViewForList,
                    binding.btnPositive,
                    binding.border,
                    binding.bottomSpace
                )

                // Every star now gets the same transition action, replacing the content-star
                // actions from the previous step.
                for (star in starViews) {
                    star.onClickAction(StarTransitionClickAction(this))
                }

                val minHeight = ViewUtils.dpToPx(190)
                // The views are hidden before the listener is registered, so the next layout pass
                // sees the smaller layout. The listener receives the minimum height of 190 dp.
                ViewUtils.hideViews(hidden)
                binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                    ServiceStepLayoutListener(binding.root, this, hidden, minHeight)
                )
            }

            4 -> {
                step = 6
                // Same as the content step: service 0 is filled from overall before sending, and
                // scores under 4 show the service reasons.
                sendRating(false)

                val showNext = Ref.BooleanRef()
                binding.btnPositive.text =
                    context.getString(R.string.order_rating_bottomsheet_btn_next)

                // Shares showNext with each star action in the same way as the content step.
                for (star in starViews) {
                    star.onClickAction(ServiceStarClickAction(this, showNext))
                }

                when {
                    orderRating.service.score < 4 -> {
                        showNext.element = true
                        showReasons(serviceReasons, "service")
                    }
                    else -> {
                        showSubmitButton()
                    }
                }
            }

            // Both service outcomes lead to the bag contents step. Setting step to 8 means the
            // submit button there reaches the final branch.
            5 -> {
                step = 8

                showBagContentsStep()
            }

            6 -> {
                step = 8

                showBagContentsStep()
            }

            // Final branch: sends with selfHide true, which triggers the listener callback and
            // analytics, and closes the sheet without waiting for the request.
            7 -> {
                sendRating(true)
                dismiss()
            }
        }
    }

    /**
     * GONE, not INVISIBLE, so the stars no longer take up space in the next height measurement.
     */
    fun hideStars() {
        for (star in starViews) {
            star.visibility = View.GONE
        }
    }

    /**
     * Scores are filled in on the calling thread before the coroutine starts. The later checks in
     * advanceStep therefore already see the filled values, and the request body carries them.
     */
    fun sendRating(selfHide: Boolean) {
        if (orderRating.content.score == 0) {
            orderRating.content.score = orderRating.overall.score
        }
        if (orderRating.service.score == 0) {
            orderRating.service.score = orderRating.overall.score
        }

        // Launched in the scope passed by the caller, so the request is not tied to the dialog's
        // lifetime.
        scope.launch {
            try {
                // Called once before the first attempt. shouldRetry below decides whether the
                // single retry is allowed.
                RetryDelay.prepare()
                try {
                    // Creates the shared client only when none exists. The same check is repeated
                    // before the retry.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient(false)
                    }
                    ApiClient.instance!!.apiService.rateOrder(order.orderId, orderRating)
                } catch (e: Exception) {
                    // Any failure other than HTTP 401 goes straight to the outer catch.
                    if (!e.isHttpErrorWithCode(401)) {
                        throw e
                    }
                    // retry once after a 401 if allowed
                    if (RetryDelay.shouldRetry()) {
                        // The second attempt is not wrapped in its own try, so if it fails that
                        // error also reaches the outer catch.
                        if (ApiClient.instance == null) {
                            ApiClient.instance = ApiClient(false)
                        }
                        ApiClient.instance!!.apiService.rateOrder(order.orderId, orderRating)
                    } else {
                        throw e
                    }
                }

                // Callbacks, analytics and the activity result run on the main thread, and only
                // after a request has succeeded.
                withContext(Dispatchers.Main) {
                    if (selfHide) {
                        // The positive path reports whether overall is 5. The negative path
                        // reports completion plus whether the chosen content reason was
                        // CONTENT_NOT_FRESH.
                        if (isPositive) {
                            listener.onRated(orderRating.overall.score == 5)
                        } else {
                            listener.onFinished(
                                true,
                                selectedContentReason == RatingReason.CONTENT_NOT_FRESH
                            )
                        }
                    }
                    // Analytics is sent only for a final send. The intermediate sends with
                    // selfHide false skip both this block and the listener.
                    if (selfHide) {
                        var map: Map<String, Any> = mapOf(
                            "Overall" to orderRating.overall.score,
                            "Content" to orderRating.content.score,
                            "Service" to orderRating.service.score
                        )
                        // Optional keys are added only when present. For example, a content reason
                        // with no service reason adds Content_Reason but not Service_Reason.
                        selectedContentReason?.let {
                            map = map.plus(Pair("Content_Reason", it.trackingKey))
                        }
                        selectedServiceReason?.let {
                            map = map.plus(Pair("Service_Reason", it.trackingKey))
                        }
                        if (positiveFeedback.isNotNullOrEmpty()) {
                            map = map.plus(Pair("Positive_Feedback", positiveFeedback))
                        }

                        // Null or empty source leaves out the Source key. With the default value,
                        // Source is included.
                        map = source?.takeIf { it.isNotEmpty() }?.let {
                            map.plus(Pair("Source", it))
                        } ?: map

                        Analytics.instance.trackEvent(AnalyticsEvent.CORE_PURCHASE_RATED, map)
                    }
                    // Set on every successful send, including the intermediate ones, so the result
                    // from the last send to finish is the one the activity keeps.
                    val intent = Intent()
                    intent.putExtra("orderId", order.orderId)
                    // Redeemed orders return result 130 with the REDEEMED state. All other orders
                    // return 128 with the overall score.
                    if (isRedeemed) {
                        intent.putExtra("orderState", OrderState.REDEEMED)
                        activity.setResult(130, intent)
                    } else {
                        intent.putExtra("overallRating", orderRating.overall.score)
                        activity.setResult(128, intent)
                    }
                }
            } catch (e: Throwable) {
                // Any failure from either attempt or from the result handling ends up here and is
                // shown to the user. Nothing is retried from this point.
                ViewUtils.showError(context, e)
            }
        }
    }

    /**
     * Maps the star's view id to a rating from 1 to 5. Any other id does nothing, and onDone is
     * not called in that case.
     */
    fun onStarClicked(itemView: View, onDone: (() -> Unit)) {
        when (itemView.id) {
            R.id.starOne -> setStarRating(1, onDone)
            R.id.starTwo -> setStarRating(2, onDone)
            R.id.starThree -> setStarRating(3, onDone)
            R.id.starFour -> setStarRating(4, onDone)
            R.id.starFive -> setStarRating(5, onDone)
        }
    }

    /**
     * Writes the rating to content or service according to the current step's ordinal. Other
     * ordinals only run the animation. The stars light up one after another, and onDone runs after
     * the last one.
     */
    fun setStarRating(rating: Int, onDone: (() -> Unit)) {
        when (ArrayUtils.ordinalOf(step)) {
            2 -> {
                orderRating.content.score = rating
            }
            3 -> {
                orderRating.content.score = rating
            }
            4 -> {
                orderRating.service.score = rating
            }
            5 -> {
                orderRating.service.score = rating
            }
        }
        // Worked example: rating 3 posts highlights for indices 0, 1 and 2 at 110, 120 and 130 ms,
        // and onDone at 330 ms.
        var delay = 100L
        repeat(rating) {
            delay += 10L
            Handler(Looper.getMainLooper()).postDelayed(
                StarHighlightRunnable(it, this),
                delay
            )
        }
        // Stars above the rating are reset immediately rather than animated. Rating 5 skips this
        // loop.
        for (i in rating until starViews.size) {
            starViews[i].setImageResource(R.drawable.star_deselected)
        }
        Handler(Looper.getMainLooper()).postDelayed(
            { onDone() },
            delay + 200
        )
    }

    /**
     * v selects which field a tapped tag writes to: content or service. Any other value shows the
     * tags but stores no reason.
     */
    fun showReasons(reasons: ArrayList<RatingReason>, v: String) {
        // Clears the tags of an earlier call, so the service reasons replace the content ones
        // instead of being added after them.
        binding.reasonsList.removeAllViewsInLayout()
        // Stays disabled until a tag is tapped, so the next step cannot be reached without a
        // reason.
        binding.btnPositive.isEnabled = false

        sheetHeight = binding.root.height

        val hidden = listOf(
            binding.reasonsTitle,
            binding.scrollViewForList,
            binding.btnPositive,
            binding.border,
            binding.bottomSpace
        )
        // Collects every tag so that a tap can uncheck all of them and allow only one checked at a
        // time.
        val tagViews = ArrayList<ReasonTagView>()

        for (reason in reasons) {
            val tagView = ReasonTagView(context)
            tagView.reason = reason
            binding.reasonsList.addView(tagView)
            tagViews.add(tagView)
            // The last tapped tag replaces any reason chosen earlier for the same kind.
            tagView.onClickAction {
                for (tv in tagViews) {
                    tv.setChecked(false)
                }
                tagView.setChecked(true)
                binding.btnPositive.isEnabled = true
                when (v) {
                    "content" ->
                        selectedContentReason = tagView.reason
                    "service" -> selectedServiceReason = tagView.reason
                }
            }
        }

        // show rest and resize
        val minHeight = ViewUtils.dpToPx(680)
        // The peek height is set to the current height before the sheet grows.
        behavior.setPeekHeight(sheetHeight)
        // Made invisible rather than gone, so these views still take up space in the layout pass
        // that measures them.
        ViewUtils.makeInvisible(hidden)
        // Runs once on the next layout pass: the listener removes itself first, then measures and
        // animates.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Example: with sheetHeight 600 and the hidden views totalling 500, the target is
                // 1100, raised to minHeight (680 dp in pixels) if that is larger.
                var newHeight = ViewUtils.totalHeight(hidden) + sheetHeight
                if (newHeight < minHeight) {
                    newHeight = minHeight
                }
                targetHeight = newHeight
                animateHeight(sheetHeight, newHeight) {
                    ViewUtils.showViews(hidden)
                    // This v is the screen height and shadows the reason-kind parameter.
                    val v = ViewUtils.screenHeight(activity.windowManager)
                    // When the target is taller than the screen, the scroll view is shortened by
                    // the overflow. For example, target 1500 on a 1400 screen sets it to the
                    // reasons list height minus 100.
                    if (v < targetHeight) {
                        val diff = targetHeight - v
                        val layoutParams = binding.scrollViewForList.layoutParams
                        layoutParams.height = binding.reasonsList.height - diff
                        binding.scrollViewForList.layoutParams = layoutParams
                    }
                }
            }
        })
    }

    /**
     * Used when the score needs no reason. It grows the sheet by the button's height plus the
     * bottom space, then fades the button in.
     */
    fun showSubmitButton() {
        val hidden = listOf(binding.btnPositive)
        binding.btnPositive.isEnabled = true

        sheetHeight = binding.root.height

        // resize and show
        ViewUtils.makeInvisible(hidden)
        // The measurement waits for the next layout pass, because the button was only just made
        // invisible. The listener removes itself so it runs once.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                targetHeight =
                    sheetHeight + ViewUtils.totalHeight(hidden) + binding.bottomSpace.height
                animateHeight(
                    sheetHeight,
                    targetHeight
                ) {
                    // show submit button
                    ViewFinder.fadeIn(hidden)
                }
            }
        })
    }

    /**
     * Replaces the star and reason screen with a free-text field for the bag contents. Both the
     * positive and negative paths reach it, with step left at a value that leads to the final
     * branch.
     */
    fun showBagContentsStep() {
        val views = listOf(
            binding.border,
            binding.reasonsTitle,
            binding.scrollViewForList,
            binding.btnNegative
        )
        val bagsContentViews = listOf(
            binding.topSpace,
            binding.title,
            binding.bodyText,
            binding.bagContentsScope,
            binding.btnPositive,
            binding.bottomSpace
        )

        binding.title.text =
            context.getString(R.string.ratingview_what_did_you_get_bottomsheet_title)
        binding.bodyText.text =
            context.getString(R.string.ratingview_what_did_you_get_bottomsheet_subtitle)
        binding.btnPositive.text =
            context.getString(R.string.order_rating_bottomsheet_btn_submit)
        // The description is stored only when the field has text, so an empty field leaves any
        // earlier value in orderRating unchanged.
        binding.btnPositive.onClickAction {
            // an empty text leaves the description unset
            if (!binding.editBagContents.text.isNullOrEmpty()) {
                orderRating.bagContentsDescription =
                    binding.editBagContents.text.toString()
            }
            advanceStep()
        }

        // Captured before anything is hidden, so the animation starts from the previous screen's
        // height.
        sheetHeight = binding.root.height

        hideStars()
        ViewUtils.hideViews(views)
        // These stay in the layout while invisible, so the pass below can measure them before they
        // fade in.
        ViewUtils.makeInvisible(bagsContentViews)

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Unlike the other resizes, sheetHeight is not added here, because the target
                // height is built only from the views that remain on screen plus bottomPadding.
                targetHeight =
                    ViewUtils.totalHeight(bagsContentViews) + bottomPadding
                animateHeight(sheetHeight, targetHeight) {
                    // show bag contents after height animation completed
                    ViewFinder.fadeIn(bagsContentViews)
                }
            }
        })
        // Focus and the keyboard request are issued right away, without waiting for the resize
        // animation to finish.
        binding.editBagContents.requestFocus()
        ContextCompat.getSystemService(
            context,
            InputMethodManager::class.java
        )?.showSoftInput(binding.editBagContents, 1)
    }

    /**
     * This method animates the rating sheet dialog from a height to a target height
     */
    fun animateHeight(
        sheetHeight: Int,
        targetHeight: Int,
        onDone: (() -> Unit)
    ) {

        // The parameters shadow the fields of the same names, so the animator uses the values
        // passed in, even though callers pass those fields.
        val anim = ValueAnimator.ofInt(
            sheetHeight,
            targetHeight
        )
        // Every animated value is delivered to a HeightUpdateListener that holds this sheet.
        anim.addUpdateListener(HeightUpdateListener(this, 1))
        val endListener = SimpleAnimatorListener()
        // The caller's onDone is attached through AnimationEndAction on the end listener.
        endListener.onEnd = AnimationEndAction(this, onDone, 2)
        anim.addListener(endListener)
        // Lasts 400 ms. The text and view changes made by callers do not wait for it; only the
        // work inside onDone does.
        anim.duration = 400
        anim.start()
    }

    companion object {
        /**
         * advanceStep takes its first branch when ArrayUtils.ordinalOf(step) returns this value.
         */
        const val STATE_IDLE = 0
        const val MAX_RATING = 5
    }

}

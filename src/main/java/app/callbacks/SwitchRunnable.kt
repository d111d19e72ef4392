/*
 * Holds a target plus an integer kind, and run() casts the target to the type that kind expects,
 * then performs one deferred UI or session action. Kinds 0 through 14 each have their own branch,
 * and any other value dismisses a RatingBottomSheet, so a wrong target type for a kind throws
 * ClassCastException. Several branches schedule further work by handing HideOrContinueRunnable,
 * HeightUpdateListener or AnimationRunnable to an animator or to the main-thread handler. Branch 4
 * reads and writes per-user settings through AppSettings2 and UserSession, so it needs a current
 * user.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.customview.AlertBanner
import com.app.tgtg.customview.BottomFadingScrollView
import com.braze.Braze
import app.checkout.CheckoutFragment
import app.checkout.EmbeddedCheckoutFragment
import app.discover.DiscoverCarouselView
import app.checkout.address.FeedbackBottomSheet
import handlers.TokenHandler
import main.MainPresenter as MainPresenter2
import app.main.MainView2
import order.HeightUpdateListener
import app.order.reminder.OrderStatusView
import order.RatedOrderCard
import app.checkout.address.RatingBottomSheet as RatingFragment
import app.db.dao.UserSession
import app.settings.AppSettings2
import android.view.animation.AccelerateDecelerateInterpolator as EaseInterpolator
import util.ViewUtils

/**
 * Holds no state besides target and kind, so an instance can be run more than once and repeats its
 * action each time.
 */
class SwitchRunnable(
    @JvmField val target: Any,
    // Selects which deferred action run() performs on the target.
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val refresher = target as TokenRefresher
                // The refresher's monitor is taken first and the pending object's second. Any
                // other code that locks both must use the same order to avoid deadlock. Inside the
                // locks, refreshing is cleared and the pending flags are reset before done is set.
                synchronized(refresher) {
                    refresher.refreshing = false
                    val pending = refresher.pending
                    synchronized(pending) {
                        // fill(false) clears every flag in place and keeps the array's size.
                        pending.flags.fill(false)
                        pending.done = true
                    }
                }
            }
            1 -> {
                val fragment = target as EmbeddedCheckoutFragment
                fragment.showLoading()
            }
            2 -> {
                val fragment = target as CheckoutFragment
                val viewModel = fragment.viewModel()
                val item = viewModel.item
                // onCheckout is called only when the view model holds an item. The dialog is
                // dismissed either way.
                if (item != null) {
                    fragment.callback.onCheckout(
                        item, fragment.session.getToken())
                }
                fragment.dismiss()
            }
            3 -> {
                val presenter = target as MainPresenter2
                presenter.router.navigateBack()
            }
            4 -> {
                val mainView = target as MainView2

                (mainView.findCachedView<View>(R.id.alertBanner) as AlertBanner).clearAnimation()
                // The first pass slides views back to translationY 0 over 400 ms: always the
                // banner, and also the popup box and its triangle when this user has not seen the
                // voucher tooltip.
                val list = arrayListOf<View>(mainView.findCachedView<View>(R.id.alertBanner) as AlertBanner)
                val userId = UserSession.session.currentUser().userId
                val usersettings = AppSettings2.usersettings
                // The key is built from the user id, so user 42 reads
                // "42_voucherToolTipHasBeenSeen". A missing key counts as false, which makes a new
                // user get the extra views.
                if (!usersettings.getBoolean("${userId}_voucherToolTipHasBeenSeen", false)) {
                    list.add(mainView.findCachedView<View>(R.id.svPopupBox) as BottomFadingScrollView)
                    list.add(mainView.findCachedView<View>(R.id.ivTriangle) as ImageView)
                }
                for (view in list) {
                    view.animate().translationY(0f)
                        .setInterpolator(LinearInterpolator()).setDuration(400).start()
                }
                // The second pass fades views to full opacity: always the banner, and also the
                // popup background when the tooltip is unseen and mnuTooltipContainer is not
                // visible.
                val list2 = arrayListOf<View>(mainView.findCachedView<View>(R.id.alertBanner) as AlertBanner)
                val userId2 = UserSession.session.currentUser().userId
                val usersettings2: SharedPreferences = AppSettings2.usersettings
                if (!usersettings2.getBoolean("${userId2}_voucherToolTipHasBeenSeen", false)) {
                    val tooltipVisible = (mainView.findCachedView<View>(R.id.mnuTooltipContainer) as FrameLayout?)
                        ?.let { it.visibility == 0 }
                    if (!tooltipVisible!!) {
                        list2.add(mainView.findCachedView<View>(R.id.clPopupBackground) as ConstraintLayout)
                    }
                }
                for (view2 in list2) {
                    view2.animate().alpha(1f).setInterpolator(LinearInterpolator())
                        .setDuration(400).start()
                }
                (mainView.findCachedView<View>(R.id.tvBottomText) as TextView).visibility = View.GONE
                (mainView.findCachedView<View>(R.id.ivBottomIcon) as ImageView).visibility = View.GONE
                (mainView.findCachedView<View>(R.id.ivTopIcon) as ImageView).visibility = View.GONE
                (mainView.findCachedView<View>(R.id.tvBottomTitle) as TextView).visibility = View.GONE
                // Inside apply, isVoucherTooltipShown and saveChanges resolve against
                // AppSettings2. The popup is made visible only when the tooltip is not marked
                // shown and the menu tooltip container is hidden. saveChanges runs in both cases.
                AppSettings2.apply {
                    if (!isVoucherTooltipShown()) {
                        val mnuTooltipVisible = (mainView.findCachedView<View>(R.id.mnuTooltipContainer) as FrameLayout?)
                            ?.let { it.visibility == 0 }
                        if (!mnuTooltipVisible!!) {
                            (mainView.findCachedView<View>(R.id.tvTopText) as TextView).gravity = 17
                            (mainView.findCachedView<View>(R.id.clPopupBackground) as ConstraintLayout).visibility = View.VISIBLE
                            (mainView.findCachedView<View>(R.id.svPopupBox) as BottomFadingScrollView).visibility = View.VISIBLE
                            (mainView.findCachedView<View>(R.id.ivTriangle) as ImageView).visibility = View.VISIBLE
                            (mainView.findCachedView<View>(R.id.svPopupBox) as BottomFadingScrollView).alpha = 1f
                        }
                    }
                    saveChanges()
                }
            }
            5 -> {
                val view = target as View

                // After a 3000 ms delay, the view fades out over 400 ms while sliding up 40
                // pixels. HideOrContinueRunnable with kind 5 then runs on the same view.
                view.animate().apply {
                    duration = 400
                    alpha(0f)
                    translationY(-40f)
                    startDelay = 3000
                    withEndAction(HideOrContinueRunnable(view, 5))
                    start()
                }
            }
            6 -> {
                val card = target as RatedOrderCard
                // The order is marked rated with the overall score from the rating view. It is
                // then bound again so the card redraws from the updated order.
                card.order!!.isRated = true
                card.order!!.overallRating = card.ratingView.overall.score
                card.bindOrder(card.order!!)
            }
            7 -> {
                val statusView = target as OrderStatusView
                // Both heights are read before the animation starts, and the end height is the
                // card height minus the help text height plus 8 dp. For example, with a 200 px
                // card, a 48 px help text and dpToPx(8) returning 24, the card animates from 200
                // to 176 px over 300 ms.
                val originalStatusCardHeight = (statusView.findCachedView(R.id.statusCard) as CardView).height
                val shrinkedHeight = (statusView.findCachedView(R.id.statusCard) as CardView).height -
                    (statusView.findCachedView(R.id.cancelOrderHelpText) as TextView).height
                val value = ValueAnimator.ofInt(originalStatusCardHeight,
                    shrinkedHeight + ViewUtils.dpToPx(8))
                // On each animation frame, HeightUpdateListener receives the card's LinearLayout
                // params and the status view.
                value.addUpdateListener(HeightUpdateListener(
                    (statusView.findCachedView(R.id.statusCard) as CardView).layoutParams as LinearLayout.LayoutParams, statusView))
                value.duration = 300
                value.start()
            }
            8 -> {
                val activity = target as DonationSuccessActivity
                (activity.findCachedViewById(R.id.animation) as LottieAnimationView).playAnimation()
            }
            9 -> {
                val activity = target as PurchaseSuccessActivity
                // The image fades in over 200 ms. Meanwhile a ScaleAnimation grows it over 800 ms
                // from 60% width and 25% height to full size, pivoting at its bottom centre, and
                // fillAfter keeps the final scale.
                activity.bindingManufacturer.animationView.playAnimation()
                activity.bindingManufacturer.imageView.animate().alpha(1f).setDuration(
                    200)
                val mainImageAnimation = ScaleAnimation(
                    0.6f, 1.0f, 0.25f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f)
                mainImageAnimation.duration = 800
                mainImageAnimation.interpolator = EaseInterpolator()
                mainImageAnimation.fillAfter = true
                activity.bindingManufacturer.imageView.startAnimation(mainImageAnimation)
                // The overlay squashes vertically to 80% over 300 ms after a 2500 ms offset, so it
                // ends at 2800 ms. Without fillAfter, it returns to full size when the animation
                // ends.
                val overlayAnimation = ScaleAnimation(
                    1.0f, 1.0f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f)
                overlayAnimation.duration = 300
                overlayAnimation.startOffset = 2500
                overlayAnimation.interpolator = LinearInterpolator()
                activity.bindingManufacturer.overlayImageView.startAnimation(overlayAnimation)
                val overlayReturnAnimation = ScaleAnimation(
                    1.0f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f)
                overlayReturnAnimation.duration = 300
                overlayReturnAnimation.interpolator = OvershootInterpolator()

                // Posted at 2800 ms so the return animation, from 80% back to 100% with overshoot,
                // starts as the squash ends. AnimationRunnable with kind 4 receives the binding
                // and that animation.
                Handler(Looper.getMainLooper()).postDelayed(AnimationRunnable(activity.bindingManufacturer, overlayReturnAnimation, 4),
                    2800)
            }
            10 -> {
                // Called through the DiscoverCarouselView type, with the carousel passed as its
                // argument.
                DiscoverCarouselView.onRowsLaidOut(target as DiscoverCarouselView)
            }
            11 -> {
                // Uses the same focus-then-keyboard order as DispatchRunnable kind 8. The non-null
                // cast throws if no input manager is returned.
                val activity = target as AddVoucherActivity
                (activity.binding.textField as EditText).requestFocus()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(activity.binding.textField as EditText, InputMethodManager.SHOW_IMPLICIT)
            }
            12 -> {
                val sheet = target as FeedbackBottomSheet
                sheet.show()
            }
            // Requests a feed refresh from the Braze instance passed as the target.
            13 -> {
                (target as Braze).requestFeedRefresh()
            }
            14 -> {
                val listener = target as TokenHandler.Listener
                listener.onSuccess()
            }
            else -> {
                // Reached for every kind not matched above, including negative values.
                val fragment = target as RatingFragment
                fragment.dismiss()
            }
        }
    }
}

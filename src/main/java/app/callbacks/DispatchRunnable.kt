/*
 * Packs a target object and an integer kind into a Runnable, so one class can stand for many small
 * deferred UI actions, such as a handler post or an animation end action. run() casts target to
 * the type that kind expects and performs that single action. The caller must pair each kind with
 * a target of the matching type, or the cast throws ClassCastException. Kinds outside 0 to 12 fall
 * to the else branch, which treats the target as an ErrorHandler.Listener. Nothing is kept between
 * runs beyond the two fields, so one instance can be run again to repeat its action.
 */
package app.callbacks

import android.view.View
import android.content.Context
import android.graphics.Rect
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.braze.Braze
import com.braze.ui.BrazeFeedFragment
import handlers.ErrorHandler
import app.locationpicker.ui.LocationPickerFragment
import main.MainPresenter as MainPresenter2
import manufacturer.about.ManufacturerAboutFragment
import app.order.reminder.OrderStatusView
import prompt.ViewModelHost
import java.util.Collections

/**
 * A Runnable class that can be used to defer actions or closure
 */
class DispatchRunnable(
    @JvmField val target: Any,
    // Selects which deferred action run() performs on the target.
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Each branch is independent. A call runs exactly one of them, with no fallthrough between
     * cases.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val callback = (target as CallbackHolder).callback
                Collections.emptyList<Any>()
                callback.onComplete()
            }
            1 -> {
                val layout = target as ConstraintLayout
                layout.apply {
                    animate().apply {
                        // After a 3000 ms pause, the layout fades out and slides up 40 pixels over
                        // 400 ms. When that animation ends, HideOrToastRunnable with kind 2 runs
                        // on the same layout.
                        duration = ANIMATE_DESTINATION
                        alpha(HIDE_ALPHA)
                        translationY(TRANSLATE_Y_POSITION)
                        startDelay = 3000
                        withEndAction(HideOrToastRunnable(layout, 2))
                        start()
                    }
                }
            }
            2 -> {
                val fragment = target as LocationPickerFragment
                val r = Rect()
                (fragment.findCachedView(R.id.bottomSheetBehaviorLayout) as LinearLayout).getGlobalVisibleRect(r)
            }
            3 -> {
                val presenter = target as MainPresenter2
                presenter.router.navigateUp()
            }
            4 -> {
                val fragment = target as ManufacturerAboutFragment
                fragment.binding!!.lottieView.playAnimation()
            }
            5 -> {
                val activity = target as OrderActivity
                activity.bottomSheetBehavior.setHideable(true)
                activity.bottomSheetBehavior.setState(5)
            }
            6 -> {
                val statusView = target as OrderStatusView
                (statusView.findCachedView(R.id.btnNeedHelp) as TextView).apply {
                    // Alpha is set to 0 before the view becomes visible, so the help button does
                    // not flash at full opacity before its 600 ms fade-in. ViewPropertyAnimator
                    // starts on its own at the next frame, so no start() call is needed.
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(600)
                }
            }
            7 -> {
                val host = target as ViewModelHost
                host.binding.apply {
                    titleText.text = host.owner.getString(R.string.phone_promt_hint)
                    // Focus is requested before showSoftInput because the input method attaches to
                    // the focused view. The service cast is nullable, so a missing manager skips
                    // the keyboard instead of throwing.
                    editText.requestFocus()
                    (host.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            8 -> {
                // Uses the same focus-then-show order as kind 7. Here the service cast is
                // non-null, so a missing manager throws.
                val activity = target as UnlockHiddenStoreActivity
                (activity.binding.textField as EditText).requestFocus()
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(activity.binding.textField as EditText, InputMethodManager.SHOW_IMPLICIT)
            }
            9 -> {
                val activity = target as ContactUsActivity
                // The title and description are set before showHelperBox, so the box appears
                // already holding the general texts.
                activity.setHelperTitle(R.string.contact_us_helper_box_general_title)
                activity.setHelperDescription(R.string.contact_us_helper_box_general_description)
                activity.showHelperBox()
            }
            10 -> {
                // The target may be any no-argument function, and its return value is ignored.
                val onEnd = target as Function0<*>
                onEnd.invoke()
            }
            11 -> {
                (target as Braze).requestImmediateDataFlush()
            }
            // The refresh spinner is stopped only when the fragment's root view is a
            // SwipeRefreshLayout. If the view is null or of another type, nothing happens.
            12 -> {
                ((target as BrazeFeedFragment).view as? SwipeRefreshLayout)?.isRefreshing = false
            }
            else -> {
                // Reached for every kind not matched above, including negative values.
                val listener = target as ErrorHandler.Listener
                listener.onError()
            }
        }
    }

    /**
     * Timing and motion values used only by kind 1.
     */
    private companion object {
        private const val HIDE_ALPHA = 0f
        private const val ANIMATE_DESTINATION = 400L
        private const val TRANSLATE_Y_POSITION = -40f
    }
}

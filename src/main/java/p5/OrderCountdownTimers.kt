package p5

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.widget.Button
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Counts down to the start of pickup (TaggedObserver case 8): the tap-to-collect button shows the
 * time left, ticking each second. When pickup starts the order is loaded again, and the observer
 * then enables collection.
 */
class PickupCountdownTimer(millisInFuture: Long, private val activity: OrderActivity) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        activity.countdownActive = true
        val button = activity.findCachedView(R.id.tapToCollectBtn) as Button
        button.isEnabled = false
        button.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000L)
    }

    override fun onFinish() {
        activity.countdownActive = false
        activity.getOrderViewModel().refreshOrder()
    }
}

/**
 * Counts down to the start of the redeem interval: when it starts the order can be redeemed, so
 * the order is loaded again.
 */
class RedeemCountdownTimer(millisInFuture: Long, private val activity: OrderActivity) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.getOrderViewModel().refreshOrder()
    }
}

/*
 * Counts down to the purchase end in one-second ticks and writes the remaining time into the fomo
 * timer label. When the countdown ends, it slides the shadow and the fomo layout back down. The 26
 * dp drop mirrors the 26 dp rise in FomoLayoutAction, and FomoFinishedCallback runs once that drop
 * ends.
 */
package app.itemlist

import android.os.CountDownTimer
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import util.AnimationListener as AnimationEndListener
import util.ViewUtils
import java.util.Locale
import java.util.concurrent.TimeUnit

class FomoCountdownTimer(
    timeLeft: Long,
    private val activity: ManufacturerItemDetailsActivity
) :
    CountDownTimer(timeLeft, 1000) {
    companion object {
        const val TIME_FORMAT = "%02d:%02d"
    }

    override fun onTick(millisUntilFinished: Long) {
        // Shows the minutes within the hour and the seconds within the minute; hours are dropped.
        // For example, 3,725,000 ms is 62 minutes, minus 60 gives 2, and 3725 s minus 3720 gives
        // 5, so the text is "02:05".
        val text = String.format(
            Locale.getDefault(), TIME_FORMAT,
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                    TimeUnit.HOURS
                        .toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        )
        activity.binding.fomoTimerMnu.text =
            String.format(activity.getString(R.string.item_view_fomo_timer_text), text)
    }

    override fun onFinish() {
        // Moves the shadow down by the fomo layout's measured height, which is zero if that layout
        // was never measured.
        activity.binding.bottomNavShadowMnu.animate()
            .translationYBy(
                activity.binding.fomoLayoutMnu.measuredHeight
                    .toFloat()
            )
            .setDuration(500).start()

        activity.binding.fomoLayoutMnu.animate().translationYBy(ViewUtils.dp(26).toFloat())
            .setListener(AnimationEndListener().apply { endAction = FomoFinishedCallback(activity) })
            .setDuration(500)
            .start()
    }
}

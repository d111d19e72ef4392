package app.itemview.ui

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import util.SimpleAnimatorListener
import util.dp
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The item screen's "last chance" countdown to the end of the sale ([purchaseEnd], epoch ms):
 * shows minutes and seconds left in the fomo bar; when time is up the bar drops away and the
 * screen shows the item as no longer available.
 */
class PurchaseEndTimer(purchaseEnd: Long, private val activity: ItemViewActivity) :
    CountDownTimer(maxOf(0L, purchaseEnd - System.currentTimeMillis()), 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        val text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        activity.findViewById<TextView>(R.id.fomoTimer)?.text =
            String.format(activity.getString(R.string.item_view_fomo_timer_text), text)
    }

    override fun onFinish() {
        val fomoLayout = activity.binding.fomoLayout
        // Reverses the 26dp rise of FomoAnimationEnd.
        fomoLayout.animate().translationYBy(26.dp.toFloat())
            .setListener(SimpleAnimatorListener().apply {
                onEnd = {
                    fomoLayout.visibility = View.GONE
                    activity.viewModel.markSoldOut()
                    activity.updateButton()
                }
            })
            .setDuration(500)
            .start()
    }
}

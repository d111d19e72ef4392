package orderflow

import android.widget.SeekBar
import com.app.tgtg.activities.orderview.OrderRedeemer

/**
 * The redeemer's swipe slider: letting go at the end redeems; letting go anywhere else moves the
 * thumb back to the start.
 */
class SwipeChangeListener(private val redeemer: OrderRedeemer) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekBar.progress >= seekBar.max) {
            redeemer.redeemListener?.onRedeem()
        } else {
            redeemer.setProgress(0)
        }
    }
}

package ui

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Item screen: leaving the motion layout's end state closes the bottom status bar. */
class TransitionStartListener(private val activity: ItemViewActivity) : (MotionLayout, Int, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout, startId: Int, endId: Int) {
        if (startId == motionLayout.endState) {
            activity.animateHeight(false)
        }
    }
}

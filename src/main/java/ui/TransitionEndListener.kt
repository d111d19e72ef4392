package ui

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Item screen: reaching the motion layout's end state opens the bottom status bar. */
class TransitionEndListener(private val activity: ItemViewActivity) : (MotionLayout, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout, currentId: Int) {
        if (currentId == motionLayout.endState) {
            activity.animateHeight(true)
        }
    }
}

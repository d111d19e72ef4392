package util

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A MotionLayout transition listener made of two functions: [onCompleted] gets the layout and the
 * id of the state reached, [onStarted] the layout and the start and end state ids. The two may be
 * given in either order (ManufacturerItemDetailsActivity passes completed first, ItemViewActivity
 * started first).
 */
class TransitionListenerAdapter(
    private val onCompleted: (MotionLayout, Int) -> Unit,
    private val onStarted: (MotionLayout, Int, Int) -> Unit,
) : MotionLayout.TransitionListener {

    constructor(onStarted: (MotionLayout, Int, Int) -> Unit, onCompleted: (MotionLayout, Int) -> Unit) :
        this(onCompleted, onStarted)

    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
        onStarted(motionLayout, startId, endId)
    }

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
        onCompleted(motionLayout, currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}

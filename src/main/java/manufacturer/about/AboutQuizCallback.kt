package manufacturer.about

import android.widget.TextView

/** A host of the delivery quiz page that wants to hear of the answer picked ([pos] 0 to 4). */
interface AboutQuizCallback {
    fun onQuizAnswerSelected(answer: String, pos: Int, title: TextView)
}

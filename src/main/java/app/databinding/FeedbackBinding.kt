/*
 * Binds the feedback bottom sheet: a CoordinatorLayout root holding the sheet, a rating container
 * with three UserFeedbackButton views, and a review container with its text field and send button.
 * inflate passes its view to bind, which casts the root and resolves each id through a local find
 * helper. @JvmField, @JvmStatic and @JvmOverloads give Java callers plain fields and static
 * inflate overloads with one, two or three arguments.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.customview.UserFeedbackButton

/** View binding of R.layout.user_feedback_bottom_sheet (written by hand: no binding generator in this build). */
class FeedbackBinding private constructor(
    @JvmField val root: CoordinatorLayout,
    @JvmField val userFeedbackBottomSheet: LinearLayout,
    @JvmField val ratingContainer: LinearLayout,
    @JvmField val seekbar: UserFeedbackButton,
    @JvmField val topButton: UserFeedbackButton,
    @JvmField val bottomButton: UserFeedbackButton,
    @JvmField val reviewContainer: LinearLayout,
    @JvmField val reviewText: EditText,
    @JvmField val sendButton: Button,
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FeedbackBinding {
            val view = inflater.inflate(R.layout.user_feedback_bottom_sheet, parent, false)
            // With attachToParent true but no parent, the safe call skips addView, so the view is
            // returned unattached instead of failing.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FeedbackBinding {
            // Uses findViewById, which also tests the root view itself, unlike
            // ViewBindings.findChildViewById. T comes from each constructor parameter, and a null
            // result throws with the id's resource name.
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FeedbackBinding(
                view as CoordinatorLayout,
                find(R.id.userFeedbackBottomSheet),
                find(R.id.ratingContainer),
                find(R.id.seekbar),
                find(R.id.topButton),
                find(R.id.bottomButton),
                find(R.id.reviewContainer),
                find(R.id.reviewText),
                find(R.id.sendButton),
            )
        }
    }
}

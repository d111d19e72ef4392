/*
 * Renders one rating reason as a clickable tag whose look follows the checked property. Setting
 * reason writes its label into the inflated text view, and reading it before it is set throws.
 * Setting checked to true switches to a green background with white text and plays a short shrink,
 * after which the listener scales back to full size. Setting it to false restores the white
 * bordered style and gray text.
 */
package app.checkout.address

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import androidx.core.content.ContextCompat
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import rating.RatingReason
import viewbinding.HappyRatingItemBinding

class RatingReasonTagView(context: Context) : LinearLayout(context) {
	private lateinit var binding: HappyRatingItemBinding
	/**
	 * Starts false without restyling, because the observer runs only on assignment; the look
	 * before the first assignment comes from the inflated layout. Assigning the same value again
	 * still restyles.
	 */
	var checked: Boolean by CheckedChangeObserver(context)
	private var reasonOrNull: RatingReason? = null

	var reason: RatingReason
		set(value) {
			reasonOrNull = value
			binding.reasonText.text = context.getString(value.labelRes)
		}
		get() = reasonOrNull ?: throw IllegalStateException("Reason has not been set!")

	init {
		binding = HappyRatingItemBinding.inflate(LayoutInflater.from(context), this, true)

		isClickable = true
		isFocusable = true
	}

	private inner class CheckedChangeObserver(private val context: Context) :
			ObservableProperty<Boolean>(false) {
		override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
			if (newValue) {
				binding.container.background =
						context.getDrawable(R.drawable.happy_rating_tag_background_green)
				binding.reasonText.setTextColor(
						ContextCompat.getColor(
								context,
								android.R.color.white
						)
				)

				// Both scale calls chain onto the same view animator, so they run together for 100
				// ms, and the listener fires when that shrink ends.
				binding.container.animate()
						.scaleY(0.97f)
						.setDuration(100)
				binding.container.animate()
						.scaleX(0.97f)
						.setDuration(100)
						.setListener(
								ScaleAnimatorListener(binding)
						)
			} else {
				binding.container.background =
						context.getDrawable(R.drawable.happy_rating_tag_background_white_with_border)
				binding.reasonText.setTextColor(ContextCompat.getColor(context, R.color.gray))
			}
		}
	}

	private class ScaleAnimatorListener(private val binding: HappyRatingItemBinding) :
			Animator.AnimatorListener {
		override fun onAnimationEnd(animation: Animator) {
			// The listener stays on the tag's animator: taken off, the restore does not start another.
			binding.container.animate().setListener(null)
			binding.container.animate()
					.scaleY(1f)
					.setDuration(100)
			binding.container.animate()
					.scaleX(1f)
					.setDuration(100)
		}

		override fun onAnimationStart(animation: Animator) {
		}

		override fun onAnimationCancel(animation: Animator) {
		}

		override fun onAnimationRepeat(animation: Animator) {
		}
	}
}

/*
 * Inflates a bar with an icon and a label into this LinearLayout. setMessage only changes the
 * text, while showAddedToFavorites sets the icon and text itself and runs the whole fade-in, hold
 * and fade-out sequence.
 */
package com.app.tgtg.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import databinding.MessageBarViewBinding

class MessageBarView(context: Context, attrs: AttributeSet?):LinearLayout(context, attrs, 0){

    var binding: MessageBarViewBinding
    init {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.message_bar_view, this, false)
        addView(view)
        binding = MessageBarViewBinding.bind(view)
    }

    /** Puts the text [message] (a string resource) on the bar; showing it is up to the caller. */
    fun setMessage(message: Int) {
        binding.label.setText(message)
    }

    /**
     * Shows the "added to favorites" message, fading and sliding it into place.
     */
    fun showAddedToFavorites() {
        binding.icon.setImageResource(R.drawable.ic_heart_small)
        binding.label.text = context.getString(R.string.added_to_favorites_snack_message)

        // The starting state is fully transparent and 10 px above the resting position; the view
        // is made visible so the animation can be seen.
        alpha = 0f
        translationY = -10F
        visibility = VISIBLE

        // Fade-in: over 200 ms, alpha goes from 0 to 1 and the offset goes back to 0.
        animate().apply {
            duration = 200
            alpha(1f)
            translationY(
                0F
            )
            startDelay = 0
            withEndAction {
                // The hold adds two delays. The post waits 3000 ms, and then the fade-out's own
                // startDelay adds another 3000 ms. Starting at 0, the bar is fully shown at about
                // 200 ms, starts fading at about 6200 ms and is gone at about 6400 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    animate().apply {
                        duration = 200
                        alpha(0f)
                        translationY(
                            -10F
                        )
                        startDelay = 3000
                        withEndAction {
                            // Setting GONE after the fade also removes the bar's space from the
                            // layout.
                            visibility = GONE
                        }
                    }.start()
                }, 3000)
            }
        }.start()
    }
}

/*
 * Shows a heart whose background is the active or inactive favorite drawable. When an animated
 * change is asked for and an activity can be found, updateFavoriteIcon runs the active-drawable
 * change through that activity's UI thread.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import databinding.FavoriteIconViewBinding
import util.getActivity

class FavoriteIconView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var binding: FavoriteIconViewBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.favorite_icon_view, this, false)
        addView(root)
        binding = FavoriteIconViewBinding.bind(root)
    }

    fun updateFavoriteIcon(isFavorite: Boolean, isAnimate: Boolean) {
        if (isFavorite) {
            val favoriteIcon = binding.ibFavorite
            // If no activity is found, even an animated request falls through to the direct update
            // below.
            if (isAnimate && context.getActivity() != null) {
                val activity =
                    context.getActivity()
                        ?: return
                // runOnUiThread runs the block at once when already on the UI thread and otherwise
                // posts it to that thread.
                activity.runOnUiThread {
                    favoriteIcon.setBackgroundResource(R.drawable.ic_heart_white_active)
                }
            } else {
                favoriteIcon.setBackgroundResource(R.drawable.ic_heart_white_active)
            }
        } else {
            // The inactive drawable is set directly whatever isAnimate says.
            binding.ibFavorite.setBackgroundResource(R.drawable.ic_heart_white_inactive)
        }
    }
}

/*
 * Keeps a row's root and its FavoriteIconView. bind finds the button by id below the root and
 * throws a NullPointerException naming the id when it is absent.
 */
package app.databinding

import android.view.View
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView

/** The views of a favourites item row that its favourite toggle uses. */
class ItemBinding private constructor(val root: View, val favoriteButton: FavoriteIconView) {
    companion object {
        @JvmStatic
        fun bind(rootView: View): ItemBinding {
            // Only descendants are searched, so the id must not be on rootView itself.
            val favoriteButton = ViewBindings.findChildViewById<FavoriteIconView>(rootView, R.id.favoriteButton)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.favoriteButton))
            return ItemBinding(rootView, favoriteButton)
        }
    }
}

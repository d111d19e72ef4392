/*
 * Used as a view click listener: flips the model item's favorite flag, redraws the button icon,
 * then notifies the callback with the item.
 */
package app.favoriteitems

import android.view.View

class FavoriteClickHandler(val model: FavoriteItemModel): (View) -> Unit {
    override fun invoke(view: View) {
        model.item.let {
            it.favorite = !it.favorite
            model.itemBinding.favoriteButton.updateFavoriteIcon(model.item.favorite, true)
            model.itemChangedCallback.onItemUnfavorite(model.item)
        }
    }
}

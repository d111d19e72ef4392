package favourites

/**
 * The home screen's side of the favourites: told when favourites were set automatically and when
 * a load found out whether favourites are for sale.
 */
interface FavouriteSync {
    /** Favourites were set automatically; the home screen points them out. */
    fun showAutoFavouriteTooltip()

    /** A discover load found out whether the user's favourites have items for sale ([refresh]). */
    fun onFavouritesSelected(refresh: Boolean)
}

package discoverdata

import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.item.response.Item
import favourites.FavouriteSync
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import model.DiscoverItem

/**
 * A heart tap on a discover card (MultiActionConsumer kind 2), run in the view model's scope: an
 * item card toggles the item's favourite through [DiscoverViewModel.updateFavorite]; other
 * entries (the "see more" card) have no favourite and are left alone. The home screen ([sync]) is
 * told nothing about a change made by hand.
 */
class FavouriteCoroutine(
    private val viewModel: DiscoverViewModel,
    private val item: DiscoverItem,
    @Suppress("UNUSED_PARAMETER") sync: FavouriteSync?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val card = item as? Item ?: return
        viewModel.updateFavorite(card.information.itemId, !card.favorite)
    }
}

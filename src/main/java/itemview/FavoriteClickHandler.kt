package itemview

import com.app.tgtg.activities.itemview.modules.NearByStoresModuleView
import model.DiscoverItem

/** A heart tap on a nearby item card: passed on to the module's [NearByStoresModuleView.onFavoriteClick]. */
class FavoriteClickHandler(private val module: NearByStoresModuleView) : (DiscoverItem) -> Unit {
    override fun invoke(item: DiscoverItem) {
        module.onFavoriteClick?.invoke(item)
    }
}

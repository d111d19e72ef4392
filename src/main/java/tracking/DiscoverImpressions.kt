package tracking

import com.app.tgtg.model.remote.item.response.Item
import model.DiscoverItem

/**
 * Records an impression of a discover entry shown in a bucket with [fillerType]; entries that are
 * not an Item (such as a "see more" card) are skipped.
 */
fun ImpressionTracker.markFavourite(item: DiscoverItem, fillerType: String?) {
    if (item is Item) trackImpression(item, fillerType)
}

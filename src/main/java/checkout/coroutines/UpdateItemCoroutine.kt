/*
 * Loads an item by id from the checkout repository and stores it in the saved state under "item";
 * any failure is posted to errorEvent instead.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

/**
 * Update current item
 *
 * @param itemId item id
 */
suspend fun EmbeddedCheckoutViewModel.updateItem(itemId: String) {
    try {
        val item = this.checkoutRepository.getItem(itemId)

        this.stateHandle.set("item", item)
        this.stateHandle.set("item", currentItem())
    } catch (ex: Exception) {
        this.errorEvent().postEvent(ex)
    }
}

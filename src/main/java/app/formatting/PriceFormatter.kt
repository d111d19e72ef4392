package app.formatting

import com.app.tgtg.model.remote.payment.Price
import config.FeatureFlags

/** Price text as the checkout shows it; the formatting itself is FeatureFlags.formatPrice. */
object PriceFormatter {
    @JvmStatic
    fun format(price: Price?, quantity: Int): String = FeatureFlags.formatPrice(price, quantity)
}

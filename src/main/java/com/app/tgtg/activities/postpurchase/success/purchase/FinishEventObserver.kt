package com.app.tgtg.activities.postpurchase.success.purchase

import androidx.lifecycle.Observer

/** The view model's finish event: true moves on from the success screen to what follows the purchase. */
class FinishEventObserver(private val activity: PurchaseSuccessActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) PurchaseSuccessActivity.goToDestinations(activity)
    }
}

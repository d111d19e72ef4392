package com.app.tgtg.activities.postpurchase.success.donation

import android.view.View
import base.BaseActivity

/** The screen shown after a donation; SwitchRunnable kind 8 plays its animation (R.id.animation). */
class DonationSuccessActivity : BaseActivity() {
    private val viewCache = HashMap<Int, View?>()

    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }
}

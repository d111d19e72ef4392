package com.app.tgtg.activities.postpurchase.success.donation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.callbacks.SwitchRunnable
import base.BaseActivity
import com.app.tgtg.R

/**
 * The screen shown after a paid donation (DonationActivity starts it); SwitchRunnable kind 8 plays
 * its animation (R.id.animation) once the screen shows. "Done" leaves it.
 */
class DonationSuccessActivity : BaseActivity() {
    private val viewCache = HashMap<Int, View?>()

    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_success_view)
        findCachedViewById(R.id.btnPositive)?.setOnClickListener { finish() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(this, 8), 500)
    }
}

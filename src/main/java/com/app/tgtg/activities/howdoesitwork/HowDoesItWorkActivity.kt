package com.app.tgtg.activities.howdoesitwork

import android.os.Bundle
import android.view.View
import app.listeners.CallbackDispatcher
import base.BaseActivity
import com.app.tgtg.R

/**
 * Explains in a few steps how reserving and collecting a bag works. The toolbar and the bottom of
 * the text follow the window insets.
 */
class HowDoesItWorkActivity : BaseActivity() {

    private val viewCache = HashMap<Int, View>()

    fun findCachedViewById(id: Int): View = viewCache.getOrPut(id) { findViewById(id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_does_it_work)

        val insetsHandler = CallbackDispatcher(this, 3)
        addDisposable(eventStream().subscribe { insetsHandler.accept(it) })

        findCachedViewById(R.id.ibHowDoesItWorkBack).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

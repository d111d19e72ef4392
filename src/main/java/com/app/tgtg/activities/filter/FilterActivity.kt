package com.app.tgtg.activities.filter

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import app.db.dao.StartupState
import base.BaseActivity
import com.app.tgtg.R
import search.SearchFilter

/**
 * The filter screen, opened from Browse's filter bar (request 654): a filter chosen on it is put in
 * force for Browse and handed back in the "FILTER" extra, and the screen closes.
 */
class FilterActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_activity)
        val availableOnly = findViewById<CheckBox>(R.id.filterAvailableOnly)
        val pickupToday = findViewById<CheckBox>(R.id.filterPickupToday)
        val current = StartupState.currentFilter
        availableOnly.isChecked = current.availableOnly
        pickupToday.isChecked = current.pickupToday
        findViewById<android.view.View>(R.id.filterApply).setOnClickListener {
            applyFilter(SearchFilter(availableOnly.isChecked, pickupToday.isChecked))
        }
    }

    fun applyFilter(filter: SearchFilter) {
        StartupState.setFilter(filter)
        setResult(RESULT_OK, Intent().putExtra("FILTER", filter))
        finish()
    }
}

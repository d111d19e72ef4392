package com.app.tgtg.activities.filter

import app.db.dao.StartupState
import base.BaseActivity
import search.SearchFilter

/** The filter screen: a filter chosen on it is put in force for Browse and the screen closes. */
class FilterActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    fun applyFilter(filter: SearchFilter) {
        StartupState.setFilter(filter)
        setResult(RESULT_OK)
        finish()
    }
}

package com.app.tgtg.activities.main.fragments.browse.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import search.SearchFilter

/**
 * The Browse screen's filter bar: a "Filter" chip, then a chip for each criterion of the filter in
 * force ([showFilter]); a tap on the bar opens the filter screen. It is checked while a filter is
 * applied; the state shows through the drawable state (state_checked) of the bar and its children.
 */
class FilterListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Checkable {

    private var checked = false

    /** Puts up the chips for [filter]. */
    fun showFilter(filter: SearchFilter) {
        removeAllViews()
        addChip(R.string.filter_title)
        if (filter.availableOnly) addChip(R.string.filter_available_only)
        if (filter.pickupToday) addChip(R.string.filter_pickup_today)
    }

    private fun addChip(text: Int) {
        val chip = TextView(context)
        chip.setText(text)
        val padding = (8 * resources.displayMetrics.density).toInt()
        chip.setPadding(padding, padding, padding, padding)
        chip.isDuplicateParentStateEnabled = true
        addView(chip)
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        }
        return state
    }
}

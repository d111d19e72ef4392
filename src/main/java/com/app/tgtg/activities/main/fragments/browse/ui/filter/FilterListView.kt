package com.app.tgtg.activities.main.fragments.browse.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout

/**
 * The Browse screen's filter bar. It is checked while a filter is applied; the state shows through
 * the drawable state (state_checked) of the bar and its children.
 */
class FilterListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Checkable {

    private var checked = false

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

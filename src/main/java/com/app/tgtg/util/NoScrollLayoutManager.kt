/*
 * A vertical LinearLayoutManager that never scrolls vertically and survives layout passes that
 * throw IndexOutOfBoundsException.
 */
package com.app.tgtg.util

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NoScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("PaymentDetailActivity", "meet a IOOBE in RecyclerView")
        }
    }
}

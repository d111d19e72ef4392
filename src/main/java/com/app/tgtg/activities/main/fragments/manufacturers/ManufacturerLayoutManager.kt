/*
 * Drives manufacturer paging from the layout pass. After each layout it records the furthest fully
 * visible row on the fragment. When the fragment allows more loading and a row is fully visible,
 * it asks the fragment for the next page once.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.itemlist.ManufacturerFragment

internal class ManufacturerLayoutManager(
    private val pagingAdapter: ManufacturerFragment,
    context: Context,
) : LinearLayoutManager(context) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        val lastCompleteVisiblePosition: Int = findLastCompletelyVisibleItemPosition()

        // maxPosition is updated before the shouldLoadMore check, so it keeps growing even while a
        // page is loading.
        if (lastCompleteVisiblePosition > pagingAdapter.maxPosition) {
            pagingAdapter.maxPosition = findLastCompletelyVisibleItemPosition()
        }

        if (pagingAdapter.shouldLoadMore.not()) {
            return
        }

        // findLastCompletelyVisibleItemPosition() returns RecyclerView.NO_POSITION (-1) when no
        // row is fully on screen, and nothing is requested then.
        if (lastCompleteVisiblePosition < 0) {
            return
        }

        val dataIndex: Int = lastCompleteVisiblePosition - findFirstVisibleItemPosition() + 1
        // Holds when the findLastCompletelyVisibleItemPosition() position is at or past findFirstVisibleItemPosition(). shouldLoadMore is cleared first so
        // later layouts do not request the page again.
        if (dataIndex > 0) {
            pagingAdapter.shouldLoadMore = false
            pagingAdapter.loadNextPage()
        }
    }

    /**
     * Children without their own params span the list's width and size their height to their
     * content.
     */
    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}

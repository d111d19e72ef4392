package app.ui.discover

import app.discover.TopPicksView
import discover.view.TopPicksAdapter

/** The adapter of the top picks row's item cards (the row's list adapter). */
val TopPicksView.itemsHolder: TopPicksAdapter
    get() = binding.recyclerView.adapter as TopPicksAdapter

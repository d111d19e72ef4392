package app.itemview.ui

import app.itemlist.ManufacturerFragment
import app.itemlist.ManufacturerItemListener
import app.main.MainView2

/** Retries the main screen after a failed load: its content is loaded again. */
internal class MainRetryHandler(private val view: MainView2) {
    fun retry() = view.presenter.refreshScreen()
}

/** The main screen's retry action (ClickListener kind 2). */
internal val MainView2.retryHandler: MainRetryHandler
    get() = MainRetryHandler(this)

/** The listener of the manufacturer list's events: the manufacturer tab itself. */
internal val ManufacturerFragment.listener: ManufacturerItemListener
    get() = this

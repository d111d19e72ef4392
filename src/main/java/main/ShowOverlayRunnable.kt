package main

/**
 * Runs [MainPresenter.onFavouritesVisible] again with the same flag; MainPresenter posts it with a
 * delay while user info is still loading.
 */
class ShowOverlayRunnable(private val presenter: MainPresenter, private val visible: Boolean) : Runnable {
    override fun run() {
        presenter.onFavouritesVisible(visible)
    }
}

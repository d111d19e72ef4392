package app.favoriteitems

/** Retry action: reloads the items. */
class RetryHandler(private val fragment: FavoritesFragment) : () -> Unit {
    override fun invoke() {
        // Used as the retry action for retryable errors.
        fragment.reloadItems()
    }
}

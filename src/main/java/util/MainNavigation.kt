package util

/**
 * Names used by the home screen (MainActivity) for its tabs.
 */
object MainNavigation {
    /** The info sheet a tab stands for. */
    enum class DialogId {
        MORE,
    }
}

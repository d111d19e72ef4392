package util

/**
 * The name DiscoverFragment and the order screens use for [AnimationListener]: the same listener,
 * with its end action called [onEnd].
 */
class SimpleAnimatorListener : AnimationListener() {
    var onEnd: (() -> Unit)?
        get() = endAction
        set(value) {
            endAction = value
        }
}

package coroutines

/** A resume value paired with the handler to run if the resumed coroutine was cancelled meanwhile. */
class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: (Throwable) -> Unit
)

package intrinsics

import coroutines.CompletedWithCancellation

object CoroutineIntrinsics {
    /** The state a coroutine is resumed with: [result], paired with [onCancellation] when there is one. */
    @JvmStatic
    fun toState(result: Any?, onCancellation: ((Throwable) -> Unit)?): Any? =
        if (onCancellation != null) CompletedWithCancellation(result, onCancellation) else result
}

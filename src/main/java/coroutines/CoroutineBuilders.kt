package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineBuilders {
    /**
     * Starts [block] in [scope], with [context] added to the scope's context. Mask bit 1 leaves the
     * context out (as does a null context); the coroutine always starts at once.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job {
        val added = if (mask and 1 != 0) EmptyCoroutineContext else context ?: EmptyCoroutineContext
        return scope.launch(added, block = block)
    }
}

package app.dispatch

import android.os.Build
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.jvm.Volatile

/**
 * On API levels 26 and 27, passes exceptions on to the thread's uncaught-exception pre-handler,
 * which is looked up by reflection once and then cached.
 */
internal class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // Holds `this` until the lookup has run, afterwards the found method or null
    @Volatile
    private var _preHandler: Any? = this

    /**
     * Using `this` as a sentinel separates "not looked up" from a cached null, so a failed lookup
     * is never retried.
     */
    private val preHandler: Method? get() = when (val preHandler = _preHandler) {
        this -> {
            (try {
                // Only a public static method is kept, so invoke(null) needs no receiver.
                Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
            } catch (e: Throwable) {
                null
            }).also { _preHandler = it }
        }
        else -> preHandler as Method?
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when {
            // Other API levels do nothing with the exception here.
            Build.VERSION.SDK_INT in 26 until 28 -> { // Oreo
                val handler = preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}

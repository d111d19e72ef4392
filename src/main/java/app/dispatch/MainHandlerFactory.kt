/*
 * Builds an asynchronous Handler for a Looper through reflection, picking the static factory or a
 * three-argument constructor by SDK level. When the object is first initialized, it wraps a
 * main-looper handler in a MainDispatcher, and runCatching turns any exception there into null.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

internal object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val mainDispatcher: MainDispatcher? = kotlin.runCatching {
            UserService(createMainHandler(Looper.getMainLooper()), null, false)
        }.getOrNull()
    }

    // Creates an asynchronous handler for the looper, or a plain one when no asynchronous variant is available
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
            // From API 28 the static createAsync method is invoked reflectively, with a null
            // receiver because it is static.
            return if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, looper) as Handler
            } else {
                // Below API 28 the code looks up the (Looper, Callback, Boolean) constructor, and
                // a missing one gives null. The true passed below requests an asynchronous
                // handler, and a plain Handler is the fallback.
                val constructor: Constructor<Handler>? = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                } catch (e: NoSuchMethodException) {
                    null
                }
                constructor?.newInstance(looper, null, true) ?: Handler(looper)
            }
        }
    }

package app.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the app's clock and the main thread run, 100 ms of app time at a time, while the server
 * stand-in answers in real time, until [done] holds; fails after about ten seconds.
 */
fun waitUntil(what: String, done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}

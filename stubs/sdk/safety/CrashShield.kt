// Stand-in for the Facebook SDK's crash shield (not on the class path): a class whose code threw is
// reported and switched off for the rest of the run.
package safety

import android.util.Log
import java.util.Collections

object CrashShield {
    private val disabled: MutableSet<Class<*>> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isDisabled(owner: Class<*>): Boolean = disabled.contains(owner)

    @JvmStatic
    fun report(t: Throwable, owner: Class<*>) {
        disabled.add(owner)
        Log.w("CrashShield", "${owner.name} disabled", t)
    }
}

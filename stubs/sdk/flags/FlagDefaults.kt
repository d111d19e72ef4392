// Stand-in for an internal of Google's measurement SDK (Firebase Analytics; not served by any registry here): the
// store the flag suppliers read their values from.
package flags

import config.ConfigFlags

object FlagDefaults {
    val store: ConfigFlags
        get() = ConfigFlags.instance
}

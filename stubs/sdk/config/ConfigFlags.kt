// Stand-in for an internal of Google's measurement SDK (Firebase Analytics; not served by any registry here): the
// current set of measurement flags, held in memory.
package config

class ConfigFlags private constructor() {
    /** One numeric flag; it keeps the value last set, 0 until then. */
    class Flag {
        @Volatile
        var stored: Long = 0

        fun value(): Long = stored
    }

    private val flag = Flag()

    /** The flag currently in force. */
    fun current(): Flag = flag

    companion object {
        val instance = ConfigFlags()
    }
}

package util

/**
 * List helpers, and helpers for enums stored as numbers: such an enum's values are 1..n, and its
 * ordinal (the index stored in settings or used in a `when`) is the value minus one.
 */
object ArrayUtils {
    @JvmStatic
    fun <T> toArrayList(items: Array<out T>): ArrayList<T> = arrayListOf(*items)

    @JvmStatic
    fun <T> arrayListOf(items: Array<out T>): ArrayList<T> = toArrayList(items)

    @JvmStatic
    fun isNotEmpty(items: Collection<*>?): Boolean = !items.isNullOrEmpty()

    /** The values 1..[count] of an enum with [count] entries. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The ordinal of enum value [value]; 0 is no value. */
    @JvmStatic
    fun ordinalOf(value: Int): Int {
        require(value != 0) { "No enum value" }
        return value - 1
    }

    /** A hash code for enum value [value]: its ordinal. */
    @JvmStatic
    fun hashCodeOf(value: Int): Int = ordinalOf(value)
}

package units

/**
 * Unit conversions for the impact figures.
 */
object UnitConverter {
    private const val POUNDS_PER_KILOGRAM = 2.2046

    /** Whole kilograms to whole pounds, rounded down. */
    @JvmStatic
    fun toPounds(kilograms: Int): Int = (kilograms * POUNDS_PER_KILOGRAM).toInt()
}

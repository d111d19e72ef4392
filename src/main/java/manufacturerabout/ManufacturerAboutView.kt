package manufacturerabout

/** The delivery explainer screen as its quiz page sees it: records which answers are selected. */
interface ManufacturerAboutView {
    /** [index] is the answer button, 0 to 4. */
    fun setButtonEnabled(index: Int, enabled: Boolean)
}

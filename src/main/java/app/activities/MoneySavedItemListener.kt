package app.activities

/** The money-saved months pager: the arrows of the month at [position]. */
interface MoneySavedItemListener {
    fun onPreviousItem(position: Int)
    fun onNextItem(position: Int)
}

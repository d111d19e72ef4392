package app.listeners3

/**
 * A screen with an extra action behind one button (ClickActionListener kind 2,
 * ON_PURCHASE_SUCCESS_OTHER_CLICKED): a tap runs [callbacks].
 */
interface CallbackHost {
    val callbacks: Callbacks

    fun interface Callbacks {
        fun runAction()
    }
}

package app.host

/** A screen whose click is handed to its [actionHandler] (MultiClickListener kind 6). */
interface ViewModelHost {
    val actionHandler: ActionHandler

    fun interface ActionHandler {
        fun onAction()
    }
}

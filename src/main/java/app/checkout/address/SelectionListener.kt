package app.checkout.address

/**
 * Receives the confirm or dismiss outcome of a selection.
 */
interface SelectionListener {
    fun onConfirm()
    fun onDismiss()
}

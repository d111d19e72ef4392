package address

/** Callbacks between the checkout's address step and the screen hosting the checkout. */
object AddressCallbacks {
    /**
     * A screen that hosts the checkout with its address step (the donation screen). It adds no
     * methods: the address step reports to its parent sheet, and the host only marks itself.
     */
    interface Listener
}

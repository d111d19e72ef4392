/*
 * A no-op action for callers that require a callback with nothing to run.
 */
package app.orderlist

object EmptyUnitFunction : () -> Unit {
    override fun invoke() {

    }
}

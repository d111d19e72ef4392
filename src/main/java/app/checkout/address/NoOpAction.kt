/*
 * A single stateless action whose invocation has no effect.
 */
package app.checkout.address

object NoOpAction : () -> Unit {
	override fun invoke() {
		// NOOP
	}
}

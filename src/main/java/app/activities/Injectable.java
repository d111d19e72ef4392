/*
 * Contract that ActivityInjector casts the generated component to before calling inject.
 */
package app.activities;

public interface Injectable {
	void inject();
}

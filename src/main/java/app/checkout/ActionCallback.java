/*
 * A single no-argument callback with no result, run only for its side effects.
 */
package app.checkout;

public interface ActionCallback {
    void perform();
}

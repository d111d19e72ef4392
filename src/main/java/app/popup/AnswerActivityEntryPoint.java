/*
 * Declares one no-argument injection method that implementers provide and callers invoke.
 */
package app.popup;

public interface AnswerActivityEntryPoint {
    void injectAnswerActivity();
}

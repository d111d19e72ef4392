// Stand-in for an internal of Google's measurement SDK (its small script engine; not served by any registry here):
// called members only.
package scripting;

import measurement.JsValue;

/** The scope a script runs in. */
public interface ScriptContext {
    /** Evaluates [value] in this scope. */
    JsValue b(JsValue value);
}

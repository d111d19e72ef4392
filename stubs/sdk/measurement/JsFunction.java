// Stand-in for an internal of Google's measurement SDK (its small script engine; not served by any registry here):
// called members only.
package measurement;

import java.util.List;

import scripting.ScriptContext;

/** A script function. */
public interface JsFunction extends JsValue {
    /** Calls the function in [context] with [arguments]. */
    JsValue f(ScriptContext context, List<JsValue> arguments);

    @Override
    default Boolean d() {
        return Boolean.TRUE;
    }
}

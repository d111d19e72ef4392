// Stand-in for an internal of Google's measurement SDK (its small script engine; not served by any registry here):
// called members only.
package measurement;

/** The result of a script step that ended abruptly (a thrown error, break or return). */
public final class JsAbrupt implements JsValue {
    @Override
    public Boolean d() {
        return Boolean.FALSE;
    }
}

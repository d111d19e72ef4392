// Stand-in for an internal of Google's measurement SDK (its small script engine; not served by any registry here):
// called members only.
package measurement;

/** A script value. */
public interface JsValue {
    /** The value's truthiness. */
    Boolean d();
}

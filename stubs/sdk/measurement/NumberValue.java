// Stand-in for an internal of Google's measurement SDK (its small script engine; not served by any registry here):
// called members only.
package measurement;

/** A script number. */
public final class NumberValue implements JsValue {
    private final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    public double value() {
        return value;
    }

    @Override
    public Boolean d() {
        return !(value == 0.0 || Double.isNaN(value));
    }
}

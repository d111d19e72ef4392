// Stand-in for an internal of Google's measurement SDK (its small script engine; not served by any registry here):
// called members only.
package measurement;

import java.util.Iterator;
import java.util.TreeMap;

/** A script array: elements by index, with holes where nothing was set. */
public final class JsArray implements JsValue {
    private final TreeMap<Integer, JsValue> elements = new TreeMap<>();
    private int length;

    /** The indexes that hold an element, in ascending order. */
    public Iterator<Integer> r() {
        return elements.keySet().iterator();
    }

    /** Whether [index] holds an element. */
    public boolean A(int index) {
        return elements.containsKey(index);
    }

    /** The element at [index], or null for a hole. */
    public JsValue m(int index) {
        return elements.get(index);
    }

    /** Sets the element at [index], growing the array to reach it. */
    public void u(int index, JsValue value) {
        elements.put(index, value);
        length = Math.max(length, index + 1);
    }

    /** The array's length. */
    public int l() {
        return length;
    }

    @Override
    public Boolean d() {
        return Boolean.TRUE;
    }
}

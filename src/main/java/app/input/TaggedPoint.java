/*
 * Point that carries an extra int tag, compared and hashed together with its coordinates.
 */
package app.input;

import android.graphics.Point;

public final class TaggedPoint extends Point {
    public final int tag;

    /**
     * Only the tag is set, so x and y start at 0.
     */
    public TaggedPoint(int tag) {
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        // The exact class must match, so a plain Point or any subclass is never equal.
        if (obj == null || obj.getClass() != TaggedPoint.class) return false;
        TaggedPoint taggedPoint = (TaggedPoint) obj;
        return super.equals(taggedPoint.x, taggedPoint.y) && tag == taggedPoint.tag;
    }

    @Override
    public final int hashCode() {
        // Example: with a parent hash of 10 and tag 2, the result is 32.
        return super.hashCode() * 3 + tag;
    }
}

// Stand-in for an internal of Google's measurement SDK (Firebase Analytics; not served by any registry here): called
// members only.
package measurement;

import config.ConfigFlags;

/** The measurement flags, read through a supplier of the current flag set. */
public final class FeatureFlags {
    public interface Supplier {
        ConfigFlags.Flag get();
    }

    public static final Supplier SUPPLIER = () -> ConfigFlags.Companion.getInstance().current();

    private FeatureFlags() {
    }
}

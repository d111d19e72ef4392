// Stand-in for an internal of Google's measurement SDK (Firebase Analytics; not served by any registry here): called
// members only.
package flags;

/** Holds the measurement service's options. */
public final class ServiceOptionsHolder {
    public static final ServiceOptions INSTANCE = new ServiceOptions();

    private ServiceOptionsHolder() {
    }
}

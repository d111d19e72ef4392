// Stand-in for an internal of Google's measurement SDK (Firebase Analytics; not served by any registry here): called
// members only.
package flags;

/** Supplies one value on request. */
public interface ServiceSupplier {
    Object get();
}

// Stand-in for an internal of Google's measurement SDK (Firebase Analytics; not served by any registry here): called
// members only.
package flags;

/** The options the measurement service runs with. */
public final class ServiceOptions {
}

// Stand-in for an internal Braze SDK event (bo.app is Braze's obfuscated internal package; the SDK
// is not on the class path), handled by n_2.a. The stand-in SDK never publishes it.
package bo.app;

public final class y4_2 {
}

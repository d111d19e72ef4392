// Stand-in for an internal Braze SDK event (bo.app is Braze's obfuscated internal package; the SDK
// is not on the class path), handled by z5_2.d. The stand-in SDK never publishes it.
package bo.app;

public final class u5_2 {
}

// Stand-in for an internal of Google Play Core's in-app update library (its binder interface is obfuscated in the served
// com.google.android.play:app-update AAR): the remote app-update service the update manager binds to.
package appupdate;

/** The version of the app-update service protocol this client speaks. */
public final class AppUpdateVersion {
    public static final int VALUE = 1;

    private AppUpdateVersion() {
    }
}

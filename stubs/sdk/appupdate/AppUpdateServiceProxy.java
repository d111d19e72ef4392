// Stand-in for an internal of Google Play Core's in-app update library (its binder interface is obfuscated in the served
// com.google.android.play:app-update AAR): the remote app-update service the update manager binds to.
package appupdate;

import android.os.IBinder;

/** Calls the app-update service in another process through its binder. */
public final class AppUpdateServiceProxy implements AppUpdateService {
    private final IBinder remote;

    public AppUpdateServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

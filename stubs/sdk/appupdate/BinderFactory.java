// Stand-in for an internal of Google Play Core's in-app update library (its binder interface is obfuscated in the served
// com.google.android.play:app-update AAR): the remote app-update service the update manager binds to.
package appupdate;

import android.os.IBinder;

/** Turns a service binder into the service interface. */
public interface BinderFactory {
    Object asInterface(IBinder binder);
}

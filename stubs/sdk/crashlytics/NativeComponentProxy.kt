// Stand-in for Firebase Crashlytics' deferred proxy of the native component (not on the class
// path): holds the component once its deferred provider resolves.
package crashlytics

import java.util.concurrent.atomic.AtomicReference

class NativeComponentProxy {
    val component: AtomicReference<NativeComponent?> = AtomicReference(null)
}

// Stand-in for an internal Braze SDK type (bo.app is Braze's obfuscated internal package; the SDK
// is not on the class path): the owner of the push-token request; a finished request is logged.
package bo.app;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public class f1_2 {
    private static final String TAG = "Braze";

    public static void a(f1_2 owner, Task<?> task) {
        if (task.isSuccessful()) {
            Log.d(TAG, "Push token request of " + owner + " succeeded");
        } else {
            Log.w(TAG, "Push token request of " + owner + " failed", task.getException());
        }
    }
}

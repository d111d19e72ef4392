// Stand-in for an internal Braze SDK type (bo.app is Braze's obfuscated internal package; the SDK
// is not on the class path): a subscriber to the SDK's internal u5_2 events; each event it receives is logged.
package bo.app;

import android.util.Log;

public class z5_2 {
    private static final String TAG = "Braze";

    public static void d(z5_2 owner, u5_2 event) {
        Log.d(TAG, owner + " received " + event);
    }
}

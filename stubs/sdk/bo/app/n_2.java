// Stand-in for an internal Braze SDK type (bo.app is Braze's obfuscated internal package; the SDK
// is not on the class path): a subscriber to the SDK's internal y4_2 events; each event it receives is logged.
package bo.app;

import android.util.Log;

public class n_2 {
    private static final String TAG = "Braze";

    public static void a(n_2 owner, y4_2 event) {
        Log.d(TAG, owner + " received " + event);
    }
}

// Stand-in for internal Braze SDK success handlers (bo.app is Braze's obfuscated internal package;
// the SDK is not on the class path): each logs that its task succeeded.
package bo.app;

import android.content.Context;
import android.util.Log;
import java.util.List;

public final class l1_2 {
    private static final String TAG = "Braze";

    private l1_2() {
    }

    public static void a(t1 owner, Void result) {
        Log.d(TAG, "Task of " + owner + " succeeded");
    }

    public static void a(Context context, List<?> items, Void result) {
        Log.d(TAG, "Registered " + items.size() + " item(s)");
    }

    public static void b(Context context, List<?> items, Void result) {
        Log.d(TAG, "Removed " + items.size() + " item(s)");
    }
}

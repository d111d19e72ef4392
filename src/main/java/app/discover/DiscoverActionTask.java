/*
 * Runnable that performs one of five actions chosen by kind, on the target and second objects
 * passed in. Kind 0 removes a rating row from the discover adapter, resets the store's last fetch
 * time and records the dismissed order id in preferences. Kind 1 flushes Braze data, kind 2 opens
 * a Braze session for an activity, kind 3 sets a bitmap on an image view, and any other kind
 * fetches the Firebase messaging token into a TaskCompletionSource.
 */
package app.discover;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import android.widget.ImageView;

import com.braze.Braze;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Objects;

import app.discover.rows.DiscoverRow;
import app.discover.rows.RateOrderDiscoverRow;

import app.settings.AppSettings2;

import app.store.AppStore;

public final class DiscoverActionTask implements Runnable {
    public final int kind;
    public final Object second;
    public final Object target;

    /**
     * The caller must pair kind with matching target and second types, since run casts them
     * without checks; a mismatch throws ClassCastException.
     */
    public DiscoverActionTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            DiscoverAdapter this$0 = (DiscoverAdapter) this.target;
            DiscoverRowView discoverRowView = (DiscoverRowView) this.second;
            OrderRowView orderRowView = (OrderRowView) discoverRowView;
            DiscoverRow bucket = orderRowView.getBucket();
            // Matching is by row class, so the first row of the same class as this bucket is the
            // one removed.
            int indexOfBucket = this$0.indexOfBucket(bucket);
            if (indexOfBucket != -1) {
                this$0.items.remove(indexOfBucket);
                this$0.notifyItemRemoved(indexOfBucket);
                AppStore.Companion cache = AppStore.Companion;
                Objects.requireNonNull(AppStore.Companion);
                // lastFetchMillis is zeroed only when a row was actually removed.
                AppStore.lastFetchMillis = 0L;
            }
            // The order id is recorded even if no row was found; the bucket must be an
            // RateOrderDiscoverRow or the cast throws.
            String id = ((RateOrderDiscoverRow) bucket).getBucket().getRatingOrder().getOrderId();
            SharedPreferences sharedPreferences = AppSettings2.appsettings;
            // Throws if AppSettings2.appsettings was never set.
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appsettings");
                throw null;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Object[] objArr = new Object[2];
            SharedPreferences sharedPreferences2 = AppSettings2.appsettings;
            if (sharedPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appsettings");
                throw null;
            }
            // Appends the order id to the stored list of dismissed ratings
            objArr[0] = sharedPreferences2.getString("_orderratingdismissed", "DismissedOrderList");
            objArr[1] = id;
            // With a stored value of DismissedOrderList;A1 and id B2, the new value is
            // DismissedOrderList;A1;B2; on first use, the default yields DismissedOrderList;B2.
            String format = String.format("%s;%s", Arrays.copyOf(objArr, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            edit.putString("_orderratingdismissed", format).apply();
        } else if (i == 1) {
            ((Braze) this.target).requestImmediateDataFlush();
        } else if (i == 2) {
            ((Braze) this.target).openSession((Activity) this.second);
        } else if (i != 3) {
            // Once the token task completes, its result or exception is forwarded to the
            // completion source, so callers observe the outcome through that source's task.
            TaskCompletionSource<String> tokenSource = (TaskCompletionSource<String>) this.second;
            ((FirebaseMessaging) this.target).getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) tokenSource.setResult(task.getResult()); else tokenSource.setException(task.getException());
            });
        } else {
            ((ImageView) this.target).setImageBitmap((Bitmap) this.second);
        }
    }
}

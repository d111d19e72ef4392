// Stand-in for Firebase Cloud Messaging's base service (com.google.firebase:firebase-messaging; not served): a service
// that handles each intent it is started with in a task. Called members only.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public abstract class EnhancedIntentService extends Service {
    /** The task that handled intent has finished, whatever its outcome: the service has no more work and stops. */
    public static void finishTask(EnhancedIntentService service, Intent intent, Task<?> task) {
        service.stopSelf();
    }
}

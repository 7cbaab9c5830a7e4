// Stand-in for Firebase Cloud Messaging: no message ever arrives.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Topic subscriptions; each one succeeds at once. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Returns a task that has already completed successfully. */
    public Task<Void> subscribeToTopic(String topic) {
        // Succeeds at once with no server call, unlike Firebase.
        return Tasks.forResult(null);
    }
}

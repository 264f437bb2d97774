// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): there is
// no push server, so the token is made on the device, once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** There is no push server to register with, so there is nothing to start. */
    public void setAutoInitEnabled(boolean enable) {
    }

    /** Already complete; its listeners are called from the main looper. */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}

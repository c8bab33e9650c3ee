// Stand-in for Firebase Cloud Functions' HttpsCallableReference: a call goes to the local
// registration server in FirebaseFunctions.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        // The task is already complete on return, where the real call completes later after its
        // HTTPS request.
        return FirebaseFunctions.run(name, data);
    }
}

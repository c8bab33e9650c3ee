// Stand-in for Firebase Cloud Functions (com.google.firebase:firebase-functions) together with the
// app's subscription-registration server behind it. The server side is local: the callable
// "registerSubscription" checks its data ({"sku", "token"}) and records the registration, one per
// purchase token. Any other function name fails as not found.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    /** Registered subscriptions: purchase token to SKU, in the order they arrived. */
    private static final Map<String, String> registrations = new LinkedHashMap<>();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }

    /** Runs a callable on the server side. */
    static Task<HttpsCallableResult> run(String name, Object data) {
        if (!"registerSubscription".equals(name)) {
            // Failures here are IllegalArgumentException with the code as a message prefix and
            // come back in an already completed task, whereas the real client fails later with a
            // FirebaseFunctionsException carrying a code such as NOT_FOUND.
            return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + name));
        }
        if (!(data instanceof Map)) {
            return Tasks.forException(new IllegalArgumentException("INVALID_ARGUMENT: data must be a map"));
        }
        Object sku = ((Map<?, ?>) data).get("sku");
        Object token = ((Map<?, ?>) data).get("token");
        if (!(sku instanceof String) || !(token instanceof String)) {
            return Tasks.forException(new IllegalArgumentException("INVALID_ARGUMENT: sku and token are required"));
        }
        synchronized (registrations) {
            registrations.put((String) token, (String) sku);
        }
        return Tasks.forResult(new HttpsCallableResult());
    }

    // ---- calls for tests only ----

    /** The registrations the server holds: purchase token to SKU. */
    public static Map<String, String> getRegistrations() {
        synchronized (registrations) {
            return new LinkedHashMap<>(registrations);
        }
    }

    public static void reset() {
        synchronized (registrations) {
            registrations.clear();
        }
    }
}

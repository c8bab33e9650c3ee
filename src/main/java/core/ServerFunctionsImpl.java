/*
 * Calls the registerSubscription cloud function with the sku and token and turns its outcome into
 * a boolean. The calling thread blocks until the call finishes. One shared instance is made lazily
 * on first use.
 */
package core;

import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.functions.FirebaseFunctions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Reaches the registration server through its callable cloud function.
 */
public class ServerFunctionsImpl implements ServerFunctions {
    private static final String TAG = "ServerFunctions";
    private static final String REGISTER_SUBSCRIPTION = "registerSubscription";

    private static volatile ServerFunctionsImpl INSTANCE;

    public static ServerFunctions getInstance() {
        if (INSTANCE == null) {
            synchronized (ServerFunctionsImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ServerFunctionsImpl();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public boolean registerSubscription(String sku, String purchaseToken) {
        // The payload keys are sku and token, and they must match what the callable function
        // reads.
        Map<String, Object> data = new HashMap<>();
        data.put("sku", sku);
        data.put("token", purchaseToken);
        try {
            // Tasks.await blocks until the call ends and throws IllegalStateException on the main
            // thread. Any completed call returns true, and the function's result data is not read.
            Tasks.await(FirebaseFunctions.getInstance().getHttpsCallable(REGISTER_SUBSCRIPTION).call(data));
            return true;
        } catch (ExecutionException | InterruptedException e) {
            Log.e(TAG, "registerSubscription failed", e);
            return false;
        }
    }
}

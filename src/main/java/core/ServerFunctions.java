package core;

/**
 * The calls the app makes to its subscription-registration server.
 */
public interface ServerFunctions {
    /**
     * Blocks until the server answers, so it must not run on the main thread. True when the
     * server accepted the registration.
     */
    boolean registerSubscription(String sku, String purchaseToken);
}

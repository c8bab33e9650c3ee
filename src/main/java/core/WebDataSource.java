/*
 * Moves each server call onto the network pool and runs the given callback only after an accepted
 * registration. Callers return immediately and are never told of a failure.
 */
package core;

/**
 * Calls the server functions off the main thread.
 */
public class WebDataSource {
    private static volatile WebDataSource INSTANCE;

    private final AppExecutors executors;
    private final ServerFunctions serverFunctions;

    private WebDataSource(AppExecutors executors, ServerFunctions serverFunctions) {
        this.executors = executors;
        this.serverFunctions = serverFunctions;
    }

    public static WebDataSource getInstance(AppExecutors executors, ServerFunctions serverFunctions) {
        if (INSTANCE == null) {
            synchronized (WebDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WebDataSource(executors, serverFunctions);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * onRegistered runs, on a network thread, only when the server accepted the registration.
     */
    public void registerSubscription(final String sku, final String purchaseToken, final Runnable onRegistered) {
        executors.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Blocks this pool thread until the server answers. With three pool threads, at
                // most three network tasks run at once and later ones wait in the queue.
                if (serverFunctions.registerSubscription(sku, purchaseToken)) {
                    onRegistered.run();
                }
            }
        });
    }
}

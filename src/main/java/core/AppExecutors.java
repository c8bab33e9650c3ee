/*
 * Holds the app's background executors: database writes run one at a time on a single thread,
 * while up to three server calls run at once.
 */
package core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * App-wide thread pools: one thread for the database, a few for the network.
 */
public class AppExecutors {
    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor networkIO = Executors.newFixedThreadPool(3);

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }
}

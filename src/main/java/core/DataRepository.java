/*
 * Ties the server and the local store together. A registration goes to WebDataSource on a network
 * thread, and only if the server accepts it does LocalDataSource save it on the disk thread. One
 * shared instance is built from the first sources passed to getInstance.
 */
package core;

import com.calbedor.timewarpscanfilter.inapp.billing.BillingClientLifecycle;

/**
 * Registers purchases with the server and keeps the accepted ones in the local database.
 */
public class DataRepository {
    private static volatile DataRepository INSTANCE;

    private final LocalDataSource localDataSource;
    private final WebDataSource webDataSource;

    private DataRepository(LocalDataSource localDataSource, WebDataSource webDataSource) {
        this.localDataSource = localDataSource;
        this.webDataSource = webDataSource;
    }

    public static DataRepository getInstance(LocalDataSource localDataSource, WebDataSource webDataSource,
                                             BillingClientLifecycle billingClientLifecycle) {
        // Double-checked creation on the volatile field. Later calls return the first instance and
        // ignore their arguments.
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(localDataSource, webDataSource);
                }
            }
        }
        return INSTANCE;
    }

    public void registerSubscription(final String sku, final String purchaseToken) {
        webDataSource.registerSubscription(sku, purchaseToken, new Runnable() {
            @Override
            public void run() {
                // Runs on the network thread after an accepted call, and saveSubscription then
                // moves the write to the disk thread. A rejected or failed call saves nothing.
                localDataSource.saveSubscription(sku, purchaseToken);
            }
        });
    }
}

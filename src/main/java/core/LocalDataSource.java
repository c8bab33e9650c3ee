/*
 * Stores registered subscriptions in AppDatabase's subscriptions table. Every write is queued on
 * the single disk thread, so callers on any thread return at once and writes run in the order they
 * were queued.
 */
package core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.timewarpscanfilter.inapp.data.disk.AppDatabase;

/**
 * Writes to the local database, off the main thread.
 */
public class LocalDataSource {
    private static volatile LocalDataSource INSTANCE;

    private final AppExecutors executors;
    private final AppDatabase database;

    private LocalDataSource(AppExecutors executors, AppDatabase database) {
        this.executors = executors;
        this.database = database;
    }

    public static LocalDataSource getInstance(AppExecutors executors, AppDatabase database) {
        // Created once; the arguments of later calls are ignored.
        if (INSTANCE == null) {
            synchronized (LocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSource(executors, database);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Keeps a registered subscription. A second save of the same token replaces the first.
     */
    public void saveSubscription(final String sku, final String purchaseToken) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                // These keys must match the table's column names, or the insert fails.
                values.put("purchase_token", purchaseToken);
                values.put("sku", sku);
                // CONFLICT_REPLACE removes any existing row that clashes on a unique or
                // primary-key constraint and then inserts, rather than failing the insert.
                database.getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_SUBSCRIPTIONS, null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
        });
    }
}

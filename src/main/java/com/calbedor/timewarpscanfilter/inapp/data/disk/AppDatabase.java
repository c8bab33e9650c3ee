/*
 * Opens one SQLite file for the whole process through a lazily created, double-checked instance
 * built on the application context. onCreate builds the single subscriptions table the first time
 * the file is made.
 */
package com.calbedor.timewarpscanfilter.inapp.data.disk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database. It keeps the subscriptions that the registration server accepted.
 */
public class AppDatabase extends SQLiteOpenHelper {
    public static final String TABLE_SUBSCRIPTIONS = "subscriptions";

    private static volatile AppDatabase INSTANCE;

    private AppDatabase(Context context) {
        // The schema version is 1; raising it would make SQLiteOpenHelper call onUpgrade when the
        // file is next opened.
        super(context.getApplicationContext(), "subscriptions-db", null, 1);
    }

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppDatabase(context);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // purchase_token is the primary key, so each token can be stored only once, and a plain
        // insert of the same token fails.
        db.execSQL("CREATE TABLE " + TABLE_SUBSCRIPTIONS + " (purchase_token TEXT PRIMARY KEY, sku TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

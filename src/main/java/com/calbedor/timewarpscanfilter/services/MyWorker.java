/*
 * Background job queued by the messaging service. It only logs a line and returns success, so
 * WorkManager treats each run as complete and does not retry it.
 */
package com.calbedor.timewarpscanfilter.services;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker{
    private static final String TAG = "MyWorker";
    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Performing long running task in scheduled job");
        return Result.success();
    }
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }
}

/*
 * Handles Firebase Cloud Messaging callbacks. Every incoming message has its sender logged. A
 * message with a non-empty data payload also queues a one-time MyWorker job, and a notification
 * payload has its body logged. A refreshed token is logged and passed to sendRegistrationToServer.
 */
package com.calbedor.timewarpscanfilter.services;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());


            enqueueWork();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }


    }

    public final void enqueueWork() {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MyWorker.class).build();

        // WorkManager decides when MyWorker runs, so the work happens outside this callback.
        WorkManager.getInstance().beginWith(workRequest).enqueue();
    }


    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    public final void sendRegistrationToServer(String token) {
    }

}

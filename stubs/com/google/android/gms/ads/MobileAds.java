// Stand-in for the Google Mobile Ads SDK (AdMob), com.google.android.gms.ads.MobileAds. It serves
// plain test ads with placeholder texts and uses no network. Every callback comes on the main
// thread after the call returns, as the SDK delivers them. failNextLoads lets a test make loads
// fail.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.UUID;

public class MobileAds {
    private static int failingLoads;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // No mediation adapters are served, so the status map is empty.
        post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }

    /** Test hook (not in the SDK): the next {@code count} ad loads fail with a no-fill error. */
    public static void failNextLoads(int count) {
        failingLoads = count;
    }

    // ---- Stand-in internals shared by the ad formats (not in the SDK) ----

    /** Decides, when a load is requested, whether it fails. */
    public static boolean nextLoadFails() {
        if (failingLoads <= 0) return false;
        failingLoads--;
        return true;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static LoadAdError noFillError() {
        return new LoadAdError("No fill.");
    }

    public static ResponseInfo newResponseInfo() {
        return new ResponseInfo(UUID.randomUUID().toString(), "com.google.ads.mediation.admob.AdMobAdapter");
    }

    /** The revenue a test ad reports on its impression: 1000 micros (0.001 USD), estimated. */
    public static AdValue testAdValue() {
        return new AdValue(1, "USD", 1000);
    }

    /**
     * Shows a full-screen ad as a full-screen dialog over the activity. A tap or Back closes it.
     * The impression and the paid event follow the show; the dismissal follows the close.
     */
    public static void showFullScreen(Activity activity, String text, final FullScreenContentCallback callback, final OnPaidEventListener paidListener) {
        if (activity == null || activity.isFinishing()) {
            post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError("The ad can not be shown when the app is not in foreground."));
            });
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText(text + "\n(tap to close)");
        view.setGravity(Gravity.CENTER);
        // A tap here only closes the ad and reports no click, unlike the SDK, where a tap on the
        // ad reports onAdClicked and opens its destination.
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) paidListener.onPaidEvent(testAdValue());
        });
    }
}

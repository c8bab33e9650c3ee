/*
 * Builds Firebase Analytics events from screen, button, ad and revenue data, putting each value
 * into a Bundle under a fixed key and sending it under a fixed event name. The FirebaseAnalytics
 * instance sits in a static field that init sets. Every helper goes through logEvent(String,
 * Bundle), so nothing is sent until init has run. A static counter gathers interactions between
 * calls to sendPendingEvents, which sends the total as one event and clears it.
 */
package ads.manager;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Static front for Firebase Analytics.
 */
public final class AnalyticsLogger {
    /**
     * Null until init runs; every logEvent call reads it.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    /**
     * Interactions counted since the last sendPendingEvents; it goes back to zero once they are
     * sent.
     */
    private static int interactionCount;

    private AnalyticsLogger() {
    }

    /**
     * Call this with any Context before the events that matter; calling it again only replaces the
     * static reference.
     */
    public static void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void logEvent(String name, Bundle params) {
        // Events logged before init are dropped.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(name, params);
        }
    }

    public static void logEvent(String name) {
        // The null Bundle sends the event with no parameters.
        logEvent(name, null);
    }

    /**
     * A button or action on a screen, e.g. ("home_page", "screen", "btn_create").
     */
    public static void logEvent(String screen, String type, String buttonId) {
        // All three values go into the generic click event, so clicks are told apart by these keys
        // and not by the event name.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        bundle.putString("screen_type", type);
        bundle.putString("button_id", buttonId);
        logEvent("click", bundle);
    }

    /**
     * A button pressed on a screen reached from source, e.g. ("sub_splash_custom_page", "btn_x",
     * "subscription_splash").
     */
    public static void logClickSource(String screen, String buttonId, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        bundle.putString("button_id", buttonId);
        bundle.putString("source", source);
        logEvent("click_source", bundle);
    }

    public static void logScreenView(String screen, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        bundle.putString("screen_type", type);
        logEvent("screen_view", bundle);
    }

    /**
     * A move between screens around an interstitial: phase is "before_task" or "after_task".
     */
    public static void logAdEvent(String phase, String fromScreen, String toScreen) {
        Bundle bundle = new Bundle();
        bundle.putString("from_screen", fromScreen);
        bundle.putString("to_screen", toScreen);
        // The phase string becomes the event name, so callers must pass one of the two phase
        // names.
        logEvent(phase, bundle);
    }

    /**
     * An offer screen opened from a screen, with the button that opened it (null when none).
     */
    public static void logOpenBilling(String from, String buttonId) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        // Bundle.putString accepts null, so the button_id key is still present when no button
        // opened the offer.
        bundle.putString("button_id", buttonId);
        logEvent("open_billing", bundle);
    }

    public static void logAdRequest(String adUnitId, String format) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("ad_format", format);
        logEvent("ad_request", bundle);
    }

    /**
     * status is "success" or "error"; error is the SDK's message, null on success.
     */
    public static void logAdLoadResult(String adUnitId, String format, String status, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("ad_format", format);
        bundle.putString("status", status);
        // On success the null error is stored as a null value under the error key.
        bundle.putString("error", error);
        logEvent("ad_load", bundle);
    }

    public static void logAdImpression(String adUnitId, String format) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("ad_format", format);
        logEvent("ad_impression", bundle);
    }

    public static void logPaidEvent(String valueMicros, String currency, String precisionType, String adUnitId, String adapterClassName) {
        // Every value arrives as a string, so callers convert the micros amount and the precision
        // type before calling; adapterClassName is sent under the ad_source key.
        Bundle bundle = new Bundle();
        bundle.putString("value_micros", valueMicros);
        bundle.putString("currency", currency);
        bundle.putString("precision_type", precisionType);
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("ad_source", adapterClassName);
        logEvent("ad_paid", bundle);
    }

    public static void logAdIdChange(String newId) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", newId);
        logEvent("ad_id_change", bundle);
    }

    public static void logVideoSelected(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        logEvent("video_selected", bundle);
    }

    public static void logPickerOpened() {
        logEvent("picker_opened");
    }

    /**
     * Counts a user interaction; sendPendingEvents logs the count gathered so far.
     */
    public static void countInteraction() {
        interactionCount++;
    }

    public static void sendPendingEvents() {
        // Only sends when something was counted. The counter is cleared before the event goes out,
        // so no count is reported twice. For example, three countInteraction calls followed by
        // sendPendingEvents log interactions with count 3, and an immediate second call logs
        // nothing.
        if (interactionCount > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("count", interactionCount);
            interactionCount = 0;
            logEvent("interactions", bundle);
        }
    }
}

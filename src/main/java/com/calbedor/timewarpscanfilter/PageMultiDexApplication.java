/*
 * Sets up app-wide state when the process starts: it forces light mode, keeps the application
 * context and preferences singleton in statics, starts Firebase and Remote Config, initializes the
 * ad manager and creates the app-open ad manager. When the remote fetch succeeds, its callback
 * overwrites the static SKU, ad-unit and limit fields and saves changed ad IDs to preferences, so
 * callers see the field defaults until then. The static getters parse JSON strings from Remote
 * Config on every call and fall back to fixed defaults when a key is missing or the JSON is bad.
 * The class also builds the billing, database and repository singletons, and keeps per-SKU
 * purchase attempt counters in preferences, chosen by CURRENT_SKU.
 */
package com.calbedor.timewarpscanfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.calbedor.timewarpscanfilter.help.AppOpenManager;
import com.calbedor.timewarpscanfilter.inapp.billing.BillingClientLifecycle;
import com.calbedor.timewarpscanfilter.inapp.billing.BillingInAppClientLifecycle;
import com.calbedor.timewarpscanfilter.inapp.data.disk.AppDatabase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ads.manager.AdManager;
import ads.manager.AnalyticsLogger;
import core.AppExecutors;
import core.DataRepository;
import core.LocalDataSource;
import core.RemoteConfigState;
import core.ServerFunctions;
import core.ServerFunctionsImpl;
import ads.manager.TimeWarpPrefs;
import ads.manager.TrendingVideo;
import core.WebDataSource;

/**
 * Most members are static, so other classes reach them through the class name; they hold the
 * values that onCreate and the Remote Config callback fill in.
 */
public class PageMultiDexApplication extends MultiDexApplication {
    public static final String VIDEO_POSITION = "VIDEO_POSITION";
    public static final String VIDEO_URL = "VIDEO_URL";
    public static final int LEFT_TO_RIGHT = 0;
    public static final int TOP_TO_BOTTOM = 1;

    /**
     * One list instance is shared by every caller for the life of the process, and this class
     * never fills it.
     */
    public static List<TrendingVideo> allTrendingVideoList = new ArrayList<>();

    /**
     * These SKU defaults hold until a successful Remote Config fetch replaces them. Several of
     * them carry the same string, so in getNumberOfAttempts and setNumberOfAttempts the group
     * checked earlier matches first.
     */
    public static String BIG_WEEKLY_SPLASH_SKU = "weekly_sku_4_99";
    public static String BIG_MONTHLY_SPLASH_SKU = "monthly_sku_9_99";
    public static String BIG_YEARLY_SPLASH_SKU = "yearly_sku_19_99";
    public static String BIG_FREE_TRIAL_SPLASH_SKU = "yearly_free_trial_sku_19_99";

    public static String BIG_WEEKLY_OFFER_SKU = "weekly_sku_4_99";
    public static String BIG_MONTHLY_OFFER_SKU = "monthly_sku_9_99";
    public static String BIG_YEARLY_OFFER_SKU = "yearly_sku_19_99";
    public static String BIG_FREE_TRIAL_OFFER_SKU = "ps_free_trial_sale_yearly_5_99";

    public static String BIG_WEEKLY_NOTIFICATION_SKU = "weekly_sku_4_99";
    public static String BIG_MONTHLY_NOTIFICATION_SKU = "monthly_sku_9_99";
    public static String BIG_YEARLY_NOTIFICATION_SKU = "yearly_sku_19_99";
    public static String BIG_FREE_TRIAL_NOTIFICATION_SKU = "yearly_free_trial_sku_19_99";

    public static String BIG_LIFETIME_SPLASH_SKU = "lifetime_sku_39_99";
    public static String BIG_LIFETIME_OFFER_SKU = "lifetime_sku_39_99";
    public static String BIG_LIFETIME_NOTIFICATION_SKU = "lifetime_sku_39_99";

    /**
     * Several SKUs are kept comma-separated in one string, and the remote value replaces the whole
     * string.
     */
    public static String BIG_SUBSCRIPTION_OLD_SKU = "weekly_sku_4_99,monthly_sku_9_99,yearly_sku_19_99,yearly_free_trial_sku_14_99,yearly_free_trial_sku_19_99";

    /**
     * Picks which attempt counter getNumberOfAttempts and setNumberOfAttempts use, by string match
     * against the SKU fields above; this class never changes it.
     */
    public static String CURRENT_SKU = "yearly_free_trial_sku_19_99";

    /**
     * Becomes true only inside the successful fetch callback and stays false if the fetch fails.
     */
    public static Boolean INITIALED_REMOTE_CONFIG = false;
    public static Boolean LOG_EVENT_CLICK_BUY = false;
    public static String LOG_EVENT_PURCHASE_SCREEN_TITLE = "home_page";
    public static String LOG_EVENT_PURCHASE_BUTTON_ID = "";
    public static String LOG_EVENT_PURCHASE_FROM = "splash_page";
    public static String LOG_EVENT_PURCHASE_TYPE = "subscription";

    /**
     * These ad unit IDs hold until the remote fetch. On success each one is replaced and, if it
     * differs from the stored ID, written to preferences.
     */
    public static String BIG_BANNER_ADS_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static String BIG_INTERSTITIAL_ADS_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String BIG_NATIVE_ADS_ID = "YOUR_NATIVE_AD_UNIT_ID";
    public static String BIG_NATIVE_ADS_EXIT_ID = "YOUR_NATIVE_EXIT_AD_UNIT_ID";
    public static String BIG_NATIVE_TRENDING = "YOUR_NATIVE_TRENDING_AD_UNIT_ID";
    public static String BIG_NATIVE_ADS_EXIT_CASE = "load";
    public static String BIG_OPEN_ADS_ID = "YOUR_OPEN_AD_UNIT_ID";
    public static String BIG_REWARDED_ADS_ID = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * Starts as 20 * 1000 = 20000 and is replaced by the remote long value on success.
     */
    public static long BIG_INTERSTITIAL_FREQUENCY = 20 * 1000;
    public static long BIG_OPEN_ADS_LIMIT = 10;
    public static long BIG_LIMIT_CREATE_FUNCTION = 0;
    public static long BIG_REMOTE_BANNER_FORMAT = 1;

    public static String BIG_NATIVE_ADS_DIALOG_ID = "YOUR_NATIVE_DIALOG_AD_UNIT_ID";
    public static String BIG_NATIVE_ADS_MINE_ID = "YOUR_NATIVE_MINE_AD_UNIT_ID";

    /**
     * Starts true; it is read by isOpenAds and changed only through setOpenAds.
     */
    private static boolean isOpenAds = true;
    /**
     * Set in onCreate, so static getters that use it, such as isVipMember, need onCreate to have
     * run first.
     */
    private static TimeWarpPrefs sharePreferenceManager;
    private static AppOpenManager appOpenManager;
    /**
     * Each Application instance has one executor holder, which it passes to both the local and the
     * web data source.
     */
    private final AppExecutors executors =
            new AppExecutors();
    private static BillingClientLifecycle billingClientLifecycle;
    private static BillingInAppClientLifecycle billingInAppClientLifecycle;
    private static Context applicationContext;

    /**
     * Creates the billing lifecycle on the first call and returns the same static instance after
     * that; getRepository also calls this, so the repository and direct callers share one
     * instance.
     */
    public BillingClientLifecycle getBillingClientLifecycle() {
        if (billingClientLifecycle == null) {
            billingClientLifecycle = BillingClientLifecycle.getInstance(this);
        }
        return billingClientLifecycle;
    }

    /**
     * Uses the same lazy pattern for the in-app billing lifecycle, which is kept in its own static
     * field.
     */
    public BillingInAppClientLifecycle getBillingInAppClientLifecycle() {
        if (billingInAppClientLifecycle == null) {
            billingInAppClientLifecycle = BillingInAppClientLifecycle.getInstance(this);
        }
        return billingInAppClientLifecycle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Forces the light theme for the whole app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Context and preferences are stored before initFirebaseConfig because its success
        // callback calls getPrefManager to compare and save ad IDs.
        applicationContext = this.getApplicationContext();
        sharePreferenceManager = TimeWarpPrefs.getInstance(applicationContext);
        initFirebaseConfig();

        // Runs while the Remote Config fetch may still be pending, so ad code can first see the
        // default ad IDs.
        AdManager.getInstance().init(applicationContext);
        // Until this line runs, fetchAd and showAdIfAvailable do nothing and isAdAvailable returns
        // false.
        appOpenManager = new AppOpenManager(this);
    }

    private void initFirebaseConfig() {
        // Firebase is initialized before the analytics logger and Remote Config are obtained,
        // because both are used right after.
        FirebaseApp.initializeApp(this);
        AnalyticsLogger.init(applicationContext);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // With these settings Remote Config fetches at most once per 60 seconds. The bundled XML
        // defaults give getString and getLong values before any fetch completes.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The block below runs only when fetchAndActivate succeeds; on failure the static fields
        // keep their initial values and INITIALED_REMOTE_CONFIG stays false.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    RemoteConfigState.onActivated();
                    INITIALED_REMOTE_CONFIG = true;
                    BIG_WEEKLY_SPLASH_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_WEEKLY_SPLASH_SKU");
                    BIG_MONTHLY_SPLASH_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_MONTHLY_SPLASH_SKU");
                    BIG_YEARLY_SPLASH_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_YEARLY_SPLASH_SKU");
                    BIG_FREE_TRIAL_SPLASH_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_FREE_TRIAL_SPLASH_SKU");

                    BIG_WEEKLY_OFFER_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_WEEKLY_OFFER_SKU");
                    BIG_MONTHLY_OFFER_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_MONTHLY_OFFER_SKU");
                    BIG_YEARLY_OFFER_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_YEARLY_OFFER_SKU");
                    BIG_FREE_TRIAL_OFFER_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_FREE_TRIAL_OFFER_SKU");

                    BIG_WEEKLY_NOTIFICATION_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_WEEKLY_NOTIFICATION_SKU");
                    BIG_MONTHLY_NOTIFICATION_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_MONTHLY_NOTIFICATION_SKU");
                    BIG_YEARLY_NOTIFICATION_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_YEARLY_NOTIFICATION_SKU");
                    BIG_FREE_TRIAL_NOTIFICATION_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_FREE_TRIAL_NOTIFICATION_SKU");

                    BIG_LIFETIME_SPLASH_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_LIFETIME_SPLASH_SKU");
                    BIG_LIFETIME_OFFER_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_LIFETIME_OFFER_SKU");
                    BIG_LIFETIME_NOTIFICATION_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_LIFETIME_NOTIFICATION_SKU");

                    BIG_SUBSCRIPTION_OLD_SKU = FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_OLD_SKU");

                    BIG_NATIVE_ADS_DIALOG_ID = FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_DIALOG_ID");
                    BIG_NATIVE_ADS_MINE_ID = FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_MINE_ID");

                    BIG_BANNER_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_BANNER_ADS_ID");
                    // Each ad ID goes through the same steps. It is stored in its static field,
                    // and if the value saved in preferences differs, the new ID is logged and
                    // saved, so an unchanged ID is not logged again on each start.
                    if (!getPrefManager().getBannerAdsId().equals(BIG_BANNER_ADS_ID)) {
                        AnalyticsLogger.logAdIdChange(BIG_BANNER_ADS_ID);
                        getPrefManager().setBannerAdsId(BIG_BANNER_ADS_ID);
                    }

                    BIG_INTERSTITIAL_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_INTERSTITIAL_ADS_ID");
                    if (!getPrefManager().getInterstitialAdsId().equals(BIG_INTERSTITIAL_ADS_ID)) {
                        AnalyticsLogger.logAdIdChange(BIG_INTERSTITIAL_ADS_ID);
                        getPrefManager().setInterstitialAdsId(BIG_INTERSTITIAL_ADS_ID);
                    }

                    BIG_NATIVE_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_ID");
                    if (!getPrefManager().getNativeAdsId().equals(BIG_NATIVE_ADS_ID)) {
                        AnalyticsLogger.logAdIdChange(BIG_NATIVE_ADS_ID);
                        getPrefManager().setNativeAdsId(BIG_NATIVE_ADS_ID);
                    }

                    BIG_NATIVE_ADS_EXIT_ID = FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_EXIT_ID");
                    if (!getPrefManager().getNativeAdsExitId().equals(BIG_NATIVE_ADS_EXIT_ID)) {
                        AnalyticsLogger.logAdIdChange(BIG_NATIVE_ADS_EXIT_ID);
                        getPrefManager().setNativeAdsExitId(BIG_NATIVE_ADS_EXIT_ID);
                    }

                    BIG_NATIVE_TRENDING = FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_TRENDING");
                    if (!getPrefManager().getNativeTrendingId().equals(BIG_NATIVE_TRENDING)) {
                        AnalyticsLogger.logAdIdChange(BIG_NATIVE_TRENDING);
                        getPrefManager().setNativeTrendingId(BIG_NATIVE_TRENDING);
                    }

                    // The exit case string is kept only in memory; unlike the ad IDs, it is not
                    // saved to preferences.
                    BIG_NATIVE_ADS_EXIT_CASE = FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_ADS_EXIT_CASE");

                    BIG_OPEN_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_OPEN_ADS_ID");
                    if (!getPrefManager().getOpenAdsId().equals(BIG_OPEN_ADS_ID)) {
                        AnalyticsLogger.logAdIdChange(BIG_OPEN_ADS_ID);
                        getPrefManager().setOpenAdsId(BIG_OPEN_ADS_ID);
                    }

                    BIG_REWARDED_ADS_ID = FirebaseRemoteConfig.getInstance().getString("BIG_REWARDED_ADS_ID");
                    if (!getPrefManager().getRewardedAdsId().equals(BIG_REWARDED_ADS_ID)) {
                        AnalyticsLogger.logAdIdChange(BIG_REWARDED_ADS_ID);
                        getPrefManager().setRewardedAdsId(BIG_REWARDED_ADS_ID);
                    }

                    // These longs are copied as they come and replace the static defaults, so a
                    // remote 0 reaches callers as 0.
                    BIG_INTERSTITIAL_FREQUENCY = FirebaseRemoteConfig.getInstance().getLong("BIG_INTERSTITIAL_FREQUENCY");
                    BIG_OPEN_ADS_LIMIT = FirebaseRemoteConfig.getInstance().getLong("BIG_OPEN_ADS_LIMIT");
                    BIG_LIMIT_CREATE_FUNCTION = FirebaseRemoteConfig.getInstance().getLong("BIG_LIMIT_CREATE_FUNCTION");
                    BIG_REMOTE_BANNER_FORMAT = FirebaseRemoteConfig.getInstance().getLong("BIG_REMOTE_BANNER_FORMAT");

                    // A remote version code is recorded only when it is above 21 and differs from
                    // the stored one. With stored 20 and remote 25, the update-notified flag is
                    // cleared and 25 is saved; a remote 21, or 25 again, changes nothing.
                    long code = FirebaseRemoteConfig.getInstance().getLong("BIG_VERSION_CODE");
                    if (code > 21 && code != getPrefManager().getVersionCode()) {
                        getPrefManager().setUpdateNotified(false);
                        getPrefManager().setVersionCode(code);
                    }

                    FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    if (!task.isSuccessful()) {
                                        return;
                                    }

                                    // FCM registration token
                                    String token = task.getResult();
                                }
                            });

                    // Subscribe to every topic listed in remote config and log the outcome
                    String rawTopics = FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIBE_TOPIC");
                    // The topic list is trimmed, split on commas, and each entry trimmed again.
                    // For example " a, b " becomes "a, b", then "a" and " b", and is subscribed as
                    // "a" and "b".
                    rawTopics = rawTopics.trim();
                    String[] topics = rawTopics.split(",");
                    if (topics.length > 0) {
                        for (String topic : topics) {
                            FirebaseMessaging.getInstance().subscribeToTopic(topic.trim())
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            // Each subscription result is logged on its own, with
                                            // the device's Android ID, whether the task succeeded,
                                            // and the topic name.
                                            Bundle bundle = new Bundle();
                                            @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getContentResolver(),
                                                    Settings.Secure.ANDROID_ID);
                                            bundle.putString("device_id", android_id);
                                            bundle.putBoolean("status", task.isSuccessful());
                                            bundle.putString("topic", topic.trim());

                                            AnalyticsLogger.logEvent("subscribe_topic", bundle);
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns null until onCreate sets the context.
     */
    public static Context getGlobalContext() {
        return applicationContext;
    }

    public static TimeWarpPrefs getPrefManager() {
        return sharePreferenceManager;
    }

    /**
     * Ads show only for users who are not VIP, and only while the ad manager reports ads enabled.
     */
    public static boolean isShowAds() {
        return ((!PageMultiDexApplication.isVipMember()) && AdManager.getInstance().isAdsEnabled());
    }

    public static boolean isOpenAds() {
        return isOpenAds;
    }

    public static boolean isVipMember() {
        return sharePreferenceManager.isVipMember();
    }

    /**
     * True only for users who are not VIP when the remote splash case is 2; with the default case
     * of 3 it returns false.
     */
    public static boolean isShowAdsToMainActivity() {
        return ((!PageMultiDexApplication.isVipMember()) && getSplashSubscriptionCase() == 2);
    }

    /**
     * The call is dropped while appOpenManager is still null.
     */
    public static void fetchAd() {
        if (appOpenManager != null) {
            appOpenManager.fetchAd();
        }
    }

    public static boolean isAdAvailable() {

        if (appOpenManager != null) {
            return appOpenManager.isAdAvailable();
        }
        return false;
    }

    /**
     * If no manager exists yet, the callback is never invoked, so a caller that waits on it gets
     * no answer before onCreate has run.
     */
    public static void showAdIfAvailable(@NonNull final AppOpenManager.AdFinishCallback callback) {
        if (appOpenManager != null) {
            appOpenManager.showAdIfAvailable(callback);
        }
    }

    public static void setOpenAds(boolean show) {
        isOpenAds = show;
    }

    /**
     * Writes straight to preferences, so isVipMember and isShowAds reflect the change on their
     * next call.
     */
    public static void setVipMember(boolean isVipMember) {
        sharePreferenceManager.setVipMember(isVipMember);

    }

    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this);
    }

    /**
     * Every call goes through getInstance for each part, and nothing here keeps the repository
     * between calls.
     */
    public DataRepository getRepository() {
        return DataRepository.getInstance(getLocalDataSource(), getWebDataSource(), getBillingClientLifecycle());
    }

    public LocalDataSource getLocalDataSource() {
        return LocalDataSource.getInstance(executors, getDatabase());
    }

    public WebDataSource getWebDataSource() {
        return WebDataSource.getInstance(executors, getServerFunctions());
    }

    public ServerFunctions getServerFunctions() {
        return ServerFunctionsImpl.getInstance();
    }

    /**
     * Parses BIG_SUBSCRIPTION_FUNCTION_CASE on each call, takes the object under screen and reads
     * number_trial_function. With {"edit":{"number_trial_function":5}}, "edit" gives 5 and "home"
     * gives 3. A non-object under screen, or invalid JSON, throws JSONException, which is printed
     * and also gives 3.
     */
    public static int getNumberFreeTrialFunction(String screen) {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!remoteJSON.isNull(screen)) {
                JSONObject remoteJSONPage = new JSONObject(remoteJSON.getJSONObject(screen).toString());
                if (!remoteJSONPage.isNull("number_trial_function")) {
                    return remoteJSONPage.getInt("number_trial_function");
                }
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return 3;
    }

    /**
     * Does the same lookup as getNumberFreeTrialFunction, but reads number_hybrid_reward, and also
     * defaults to 3.
     */
    public static int getNumberHybridReward(String screen) {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!remoteJSON.isNull(screen)) {
                JSONObject remoteJSONPage = new JSONObject(remoteJSON.getJSONObject(screen).toString());
                if (!remoteJSONPage.isNull("number_hybrid_reward")) {
                    return remoteJSONPage.getInt("number_hybrid_reward");
                }
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return 3;
    }

    /**
     * Reads the value under name from the BIG_INTERSTITIAL_CASE object; a missing or null key, or
     * JSON that does not parse, gives "yes".
     */
    public static String getIntersFromPageToPage(String name) {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_INTERSTITIAL_CASE"));
            if (!remoteJSON.isNull(name)) {
                return remoteJSON.getString(name);
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return "yes";
    }

    /**
     * Does the same lookup against BIG_OPEN_ADS_SHOW, keyed by page, and also defaults to "yes".
     */
    public static String getOpenAdsByPage(String page) {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_OPEN_ADS_SHOW"));
            if (!remoteJSON.isNull(page)) {
                return remoteJSON.getString(page);
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return "yes";
    }

    /**
     * Reads "case" from BIG_SUBSCRIPTION_SPLASH_CASE and returns 3 when it is absent or the JSON
     * does not parse, which makes isShowAdsToMainActivity false.
     */
    public static int getSplashSubscriptionCase() {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_SPLASH_CASE"));
            if (!remoteJSON.isNull("case")) {
                return remoteJSON.getInt("case");
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return 3;
    }

    /**
     * Reads subscription_page from the same JSON as getSplashSubscriptionCase, defaulting to
     * "subscription_splash".
     */
    public static String getSplashSubscriptionPage() {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_SPLASH_CASE"));
            if (!remoteJSON.isNull("subscription_page")) {
                return remoteJSON.getString("subscription_page");
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return "subscription_splash";
    }

    /**
     * Reads subscription_style from the same splash JSON, defaulting to "sub_splash_custom".
     */
    public static String getSplashSubscriptionStyle() {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_SPLASH_CASE"));
            if (!remoteJSON.isNull("subscription_style")) {
                return remoteJSON.getString("subscription_style");
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return "sub_splash_custom";
    }

    /**
     * Looks up each screen in BIG_SUBSCRIPTION_FUNCTION_CASE and defaults to "subscription_splash"
     * when the screen, key or JSON is missing, the same default that getSplashSubscriptionPage
     * uses.
     */
    public static String getSubscriptionFunctionPage(String screen) {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!remoteJSON.isNull(screen)) {
                JSONObject remoteJSONPage = new JSONObject(remoteJSON.getJSONObject(screen).toString());
                if (!remoteJSONPage.isNull("subscription_page")) {
                    return remoteJSONPage.getString("subscription_page");
                }
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return "subscription_splash";
    }

    /**
     * Looks up the style the same way per screen and defaults to "sub_splash_custom", the same
     * default that getSplashSubscriptionStyle uses.
     */
    public static String getSubscriptionFunctionStyle(String screen) {
        try {
            JSONObject remoteJSON = new JSONObject(FirebaseRemoteConfig.getInstance().getString("BIG_SUBSCRIPTION_FUNCTION_CASE"));
            if (!remoteJSON.isNull(screen)) {
                JSONObject remoteJSONPage = new JSONObject(remoteJSON.getJSONObject(screen).toString());
                if (!remoteJSONPage.isNull("subscription_style")) {
                    return remoteJSONPage.getString("subscription_style");
                }
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return "sub_splash_custom";
    }

    /**
     * Returns the stored attempt count for the first SKU field that equals CURRENT_SKU, checking
     * splash, then offer, then notification, then lifetime, and returns 1 when none match. With
     * the defaults, CURRENT_SKU equals BIG_FREE_TRIAL_SPLASH_SKU, so the free-trial splash counter
     * is read even though the free-trial notification field holds the same string.
     */
    public static int getNumberOfAttempts() {

        if (CURRENT_SKU.equals(BIG_WEEKLY_SPLASH_SKU)) return getPrefManager().getWeeklySplashAttempts();
        if (CURRENT_SKU.equals(BIG_MONTHLY_SPLASH_SKU)) return getPrefManager().getMonthlySplashAttempts();
        if (CURRENT_SKU.equals(BIG_YEARLY_SPLASH_SKU)) return getPrefManager().getYearlySplashAttempts();
        if (CURRENT_SKU.equals(BIG_FREE_TRIAL_SPLASH_SKU)) return getPrefManager().getFreeTrialSplashAttempts();

        if (CURRENT_SKU.equals(BIG_WEEKLY_OFFER_SKU)) return getPrefManager().getWeeklyOfferAttempts();
        if (CURRENT_SKU.equals(BIG_MONTHLY_OFFER_SKU)) return getPrefManager().getMonthlyOfferAttempts();
        if (CURRENT_SKU.equals(BIG_YEARLY_OFFER_SKU)) return getPrefManager().getYearlyOfferAttempts();
        if (CURRENT_SKU.equals(BIG_FREE_TRIAL_OFFER_SKU)) return getPrefManager().getFreeTrialOfferAttempts();

        if (CURRENT_SKU.equals(BIG_WEEKLY_NOTIFICATION_SKU)) return getPrefManager().getWeeklyNotificationAttempts();
        if (CURRENT_SKU.equals(BIG_MONTHLY_NOTIFICATION_SKU)) return getPrefManager().getMonthlyNotificationAttempts();
        if (CURRENT_SKU.equals(BIG_YEARLY_NOTIFICATION_SKU)) return getPrefManager().getYearlyNotificationAttempts();
        if (CURRENT_SKU.equals(BIG_FREE_TRIAL_NOTIFICATION_SKU))
            return getPrefManager().getFreeTrialNotificationAttempts();

        if (CURRENT_SKU.equals(BIG_LIFETIME_SPLASH_SKU)) return getPrefManager().getLifetimeSplashAttempts();
        if (CURRENT_SKU.equals(BIG_LIFETIME_OFFER_SKU)) return getPrefManager().getLifetimeOfferAttempts();
        if (CURRENT_SKU.equals(BIG_LIFETIME_NOTIFICATION_SKU))
            return getPrefManager().getLifetimeNotificationAttempts();
        return 1;
    }

    /**
     * Increments the counter picked by the same first-match order as getNumberOfAttempts, so while
     * the SKU fields stay unchanged, a later get reads the counter just raised. When no field
     * matches, nothing is stored and getNumberOfAttempts keeps returning 1.
     */
    public static void setNumberOfAttempts() {

        if (CURRENT_SKU.equals(BIG_WEEKLY_SPLASH_SKU)) {
            getPrefManager().setWeeklySplashAttempts(getPrefManager().getWeeklySplashAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_MONTHLY_SPLASH_SKU)) {
            getPrefManager().setMonthlySplashAttempts(getPrefManager().getMonthlySplashAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_YEARLY_SPLASH_SKU)) {
            getPrefManager().setYearlySplashAttempts(getPrefManager().getYearlySplashAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_FREE_TRIAL_SPLASH_SKU)) {
            getPrefManager().setFreeTrialSplashAttempts(getPrefManager().getFreeTrialSplashAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_WEEKLY_OFFER_SKU)) {
            getPrefManager().setWeeklyOfferAttempts(getPrefManager().getWeeklyOfferAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_MONTHLY_OFFER_SKU)) {
            getPrefManager().setMonthlyOfferAttempts(getPrefManager().getMonthlyOfferAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_YEARLY_OFFER_SKU)) {
            getPrefManager().setYearlyOfferAttempts(getPrefManager().getYearlyOfferAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_FREE_TRIAL_OFFER_SKU)) {
            getPrefManager().setFreeTrialOfferAttempts(getPrefManager().getFreeTrialOfferAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_WEEKLY_NOTIFICATION_SKU)) {
            getPrefManager().setWeeklyNotificationAttempts(getPrefManager().getWeeklyNotificationAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_MONTHLY_NOTIFICATION_SKU)) {
            getPrefManager().setMonthlyNotificationAttempts(getPrefManager().getMonthlyNotificationAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_YEARLY_NOTIFICATION_SKU)) {
            getPrefManager().setYearlyNotificationAttempts(getPrefManager().getYearlyNotificationAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_FREE_TRIAL_NOTIFICATION_SKU)) {
            getPrefManager().setFreeTrialNotificationAttempts(getPrefManager().getFreeTrialNotificationAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_LIFETIME_SPLASH_SKU)) {
            getPrefManager().setLifetimeSplashAttempts(getPrefManager().getLifetimeSplashAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_LIFETIME_OFFER_SKU)) {
            getPrefManager().setLifetimeOfferAttempts(getPrefManager().getLifetimeOfferAttempts() + 1);
        } else if (CURRENT_SKU.equals(BIG_LIFETIME_NOTIFICATION_SKU)) {
            getPrefManager().setLifetimeNotificationAttempts(getPrefManager().getLifetimeNotificationAttempts() + 1);
        }
    }
}

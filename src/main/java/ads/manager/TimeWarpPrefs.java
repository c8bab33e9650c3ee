/*
 * Persists app settings in the private SharedPreferences file "time_warp": ad unit ids, first-run
 * and guide flags, VIP state, counters, purchase prices and per-placement attempt counts. Each
 * setter puts one typed value through the shared editor and commits it at once. Each getter reads
 * the same key straight from prefs and falls back to a fixed default when nothing is stored.
 * Access normally goes through getInstance, which builds one instance on first use, and a value
 * written under one type must be read back with the same type.
 */
package ads.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class TimeWarpPrefs {
    /**
     * Created lazily by getInstance; the constructor is public as well, and any extra instance
     * reads and writes the same "time_warp" file.
     */
    public static TimeWarpPrefs instance;
    public final SharedPreferences.Editor editor;
    public final SharedPreferences prefs;

    /**
     * The context is used only here; the instance keeps no reference to it.
     */
    public TimeWarpPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app, and every instance opening the name
        // "time_warp" shares one store.
        this.prefs = context.getSharedPreferences("time_warp", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static TimeWarpPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new TimeWarpPrefs(context);
        }
        return instance;
    }

    public void setInterstitialAdsId(String value) {
        this.editor.putString("INTERN_ADS_ID", value);
        // commit writes to disk synchronously on the calling thread before returning, and its
        // boolean result is ignored here, as in every setter below.
        this.editor.commit();
    }

    public String getInterstitialAdsId() {
        // Returns an empty string when no id has been stored; the other ad id getters follow the
        // same rule, so an unset id reads as empty, not null.
        return this.prefs.getString("INTERN_ADS_ID", "");
    }

    public void setNativeAdsId(String value) {
        this.editor.putString("NATIVE_ADS_ID", value);
        this.editor.commit();
    }

    public String getNativeAdsId() {
        return this.prefs.getString("NATIVE_ADS_ID", "");
    }

    public void setNativeAdsExitId(String value) {
        this.editor.putString("NATIVE_ADS_EXIT_ID", value);
        this.editor.commit();
    }

    public String getNativeAdsExitId() {
        return this.prefs.getString("NATIVE_ADS_EXIT_ID", "");
    }

    public void setOpenAdsId(String value) {
        this.editor.putString("OPEN_ADS_ID", value);
        this.editor.commit();
    }

    public String getOpenAdsId() {
        return this.prefs.getString("OPEN_ADS_ID", "");
    }

    public void setRewardedAdsId(String value) {
        this.editor.putString("REWARDED_ADS_ID", value);
        this.editor.commit();
    }

    public String getRewardedAdsId() {
        return this.prefs.getString("REWARDED_ADS_ID", "");
    }

    public void setFirstReviewApp(boolean value) {
        this.editor.putBoolean("IS_FIRST_REVIEW_APP", value);
        this.editor.commit();
    }

    public boolean getFirstReviewApp() {
        // The first-* flags and the watch guide flag default to true, so a fresh install reads
        // true until a setter stores false.
        return this.prefs.getBoolean("IS_FIRST_REVIEW_APP", true);
    }

    public void setFirstLaunch(boolean value) {
        this.editor.putBoolean("IS_FIRST_TIME_LAUNCH", value);
        this.editor.commit();
    }

    public boolean isFirstLaunch() {
        return this.prefs.getBoolean("IS_FIRST_TIME_LAUNCH", true);
    }

    public void setFirstRunApp(boolean value) {
        this.editor.putBoolean("IS_FIRST_RUN_APP", value);
        this.editor.commit();
    }

    public boolean getFirstRunApp() {
        return this.prefs.getBoolean("IS_FIRST_RUN_APP", true);
    }

    public void setFirstInstallApp(boolean value) {
        this.editor.putBoolean("IS_FIRST_INSTALL_APP", value);
        this.editor.commit();
    }

    public boolean getFirstInstallApp() {
        return this.prefs.getBoolean("IS_FIRST_INSTALL_APP", true);
    }

    /**
     * Backed by the key IS_FIRST_SHOW_TRY_IT_NOW_GUIDE rather than a key matching the method name,
     * so the stored value is found under that key.
     */
    public void setFirstOpenMine(boolean value) {
        this.editor.putBoolean("IS_FIRST_SHOW_TRY_IT_NOW_GUIDE", value);
        this.editor.commit();
    }

    public boolean isFirstOpenMine() {
        return this.prefs.getBoolean("IS_FIRST_SHOW_TRY_IT_NOW_GUIDE", true);
    }

    public void setShowWatchGuide(boolean value) {
        this.editor.putBoolean("IS_FIRST_TIME_WATCH_VIDEO_GUIDE", value);
        this.editor.commit();
    }

    public boolean isShowWatchGuide() {
        return this.prefs.getBoolean("IS_FIRST_TIME_WATCH_VIDEO_GUIDE", true);
    }

    public void setVipMember(boolean value) {
        this.editor.putBoolean("IS_VIP_ACCOUNT", value);
        this.editor.commit();
    }

    /**
     * Reads false until a value has been stored. The same holds for isVipSaved.
     */
    public boolean isVipMember() {
        return this.prefs.getBoolean("IS_VIP_ACCOUNT", false);
    }

    /**
     * Writes BOUGHT_LIFETIME, the key isVipSaved reads; it is independent of IS_VIP_ACCOUNT, so
     * setting one flag leaves isVipMember unchanged.
     */
    public void setBoughtLifetime(boolean value) {
        this.editor.putBoolean("BOUGHT_LIFETIME", value);
        this.editor.commit();
    }

    public boolean isVipSaved() {
        return this.prefs.getBoolean("BOUGHT_LIFETIME", false);
    }

    public void setBannerAdsId(String value) {
        this.editor.putString("BANNER_ADS_ID", value);
        this.editor.commit();
    }

    public String getBannerAdsId() {
        return this.prefs.getString("BANNER_ADS_ID", "");
    }

    /**
     * Stores the count as given; an increment is a getCreateCount then setCreateCount pair made by
     * the caller, e.g. 3 read and 4 written.
     */
    public void setCreateCount(int value) {
        this.editor.putInt("COUNT_CREATE_FUNCTION", value);
        this.editor.commit();
    }

    public int getCreateCount() {
        return this.prefs.getInt("COUNT_CREATE_FUNCTION", 0);
    }

    /**
     * The date string is stored verbatim with no format check, and getLastDate returns an empty
     * string until one is set.
     */
    public void setLastDate(String value) {
        this.editor.putString("CURRENT_DATE", value);
        this.editor.commit();
    }

    public String getLastDate() {
        return this.prefs.getString("CURRENT_DATE", "");
    }

    public void setCountShowOpenAds(int value) {
        this.editor.putInt("COUNT_SHOW_OPEN_ADS", value);
        this.editor.commit();
    }

    public int getCountShowOpenAds() {
        // Defaults to 0; restarting the count means calling setCountShowOpenAds(0).
        return this.prefs.getInt("COUNT_SHOW_OPEN_ADS", 0);
    }

    public void setSaveFolderPath(String value) {
        this.editor.putString("FOLDER_PATH_SAVED", value);
        this.editor.commit();
    }

    public String getSaveFolderPath() {
        // Unlike the other string getters this one defaults to null, so an unset folder path must
        // be null-checked before use.
        return this.prefs.getString("FOLDER_PATH_SAVED", null);
    }

    public void setUpdateNotified(boolean value) {
        this.editor.putBoolean("UPDATED_APP", value);
        this.editor.commit();
    }

    public void setVersionCode(long value) {
        // Stored as a long, so it must be read back with getLong; SharedPreferences does not
        // convert between numeric types.
        this.editor.putLong("VERSION_CODE", value);
        this.editor.commit();
    }

    public long getVersionCode() {
        // Returns 9 when no version code has been stored.
        return this.prefs.getLong("VERSION_CODE", 9);
    }

    public void setNativeTrendingId(String value) {
        this.editor.putString("NATIVE_TRENDING", value);
        this.editor.commit();
    }

    public String getNativeTrendingId() {
        // Like the other ad ids, an unset trending id reads as an empty string.
        return this.prefs.getString("NATIVE_TRENDING", "");
    }

    public void setLifetimeSplashSkuPrice(String value) {
        this.editor.putString("LIFETIME_SPLASH_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setMonthlySplashSkuPrice(String value) {
        this.editor.putString("MONTHLY_SPLASH_SKU_PRICE", value);
        this.editor.commit();
    }

    /**
     * Prices are kept as display strings and returned unparsed; getMonthlyPrice yields "$9.99" and
     * getWeeklyPrice "$4.99" until the splash setters store other values.
     */
    public String getMonthlyPrice() {
        return this.prefs.getString("MONTHLY_SPLASH_SKU_PRICE", "$9.99");
    }

    public void setWeeklySplashSkuPrice(String value) {
        this.editor.putString("WEEKLY_SPLASH_SKU_PRICE", value);
        this.editor.commit();
    }

    public String getWeeklyPrice() {
        return this.prefs.getString("WEEKLY_SPLASH_SKU_PRICE", "$4.99");
    }

    public void setYearlySplashSkuPrice(String value) {
        this.editor.putString("YEARLY_SPLASH_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setFreeTrialSplashSkuPrice(String value) {
        this.editor.putString("FREE_TRIAL_SPLASH_SKU_PRICE", value);
        this.editor.commit();
    }

    public String getFreeTrialPrice() {
        // Reads the splash free-trial price, defaulting to "$19.99", the same default as
        // getFreeTrialOfferSkuPrice, though the two use separate keys.
        return this.prefs.getString("FREE_TRIAL_SPLASH_SKU_PRICE", "$19.99");
    }

    /**
     * Notification prices have their own keys, so storing one leaves the splash and offer prices
     * for the same plan unchanged.
     */
    public void setLifetimeNotificationSkuPrice(String value) {
        this.editor.putString("LIFETIME_NOTIFICATION_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setMonthlyNotificationSkuPrice(String value) {
        this.editor.putString("MONTHLY_NOTIFICATION_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setWeeklyNotificationSkuPrice(String value) {
        this.editor.putString("WEEKLY_NOTIFICATION_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setYearlyNotificationSkuPrice(String value) {
        this.editor.putString("YEARLY_NOTIFICATION_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setFreeTrialNotificationSkuPrice(String value) {
        this.editor.putString("FREE_TRIAL_NOTIFICATION_SKU_PRICE", value);
        this.editor.commit();
    }

    public long getDiscountEndTime() {
        // Epoch milliseconds at which the discount offer ends; -1 until one is stored.
        return this.prefs.getLong("TIME_FLASH_SALE_REMAINING", -1);
    }

    /**
     * Storing -1 brings back the reading returned before any end time was set.
     */
    public void setDiscountEndTime(long value) {
        this.editor.putLong("TIME_FLASH_SALE_REMAINING", value);
        this.editor.commit();
    }

    /**
     * Attempt counters use one int key per plan and placement, each defaulting to 0; e.g.
     * setWeeklySplashAttempts(2) makes getWeeklySplashAttempts return 2 while
     * getWeeklyNotificationAttempts still returns 0 if never set.
     */
    public void setLifetimeSplashAttempts(int value) {
        this.editor.putInt("COUNT_LIFETIME_SPLASH_SKU", value);
        this.editor.commit();
    }

    public void setMonthlySplashAttempts(int value) {
        this.editor.putInt("COUNT_MONTHLY_SPLASH_SKU", value);
        this.editor.commit();
    }

    public void setWeeklySplashAttempts(int value) {
        this.editor.putInt("COUNT_WEEKLY_SPLASH_SKU", value);
        this.editor.commit();
    }

    public void setYearlySplashAttempts(int value) {
        this.editor.putInt("COUNT_YEARLY_SPLASH_SKU", value);
        this.editor.commit();
    }

    public void setFreeTrialSplashAttempts(int value) {
        this.editor.putInt("COUNT_FREE_TRIAL_SPLASH_SKU", value);
        this.editor.commit();
    }

    public int getFreeTrialSplashAttempts() {
        return this.prefs.getInt("COUNT_FREE_TRIAL_SPLASH_SKU", 0);
    }

    public int getLifetimeSplashAttempts() {
        return this.prefs.getInt("COUNT_LIFETIME_SPLASH_SKU", 0);
    }

    public int getMonthlySplashAttempts() {
        return this.prefs.getInt("COUNT_MONTHLY_SPLASH_SKU", 0);
    }

    public int getWeeklySplashAttempts() {
        return this.prefs.getInt("COUNT_WEEKLY_SPLASH_SKU", 0);
    }

    public int getYearlySplashAttempts() {
        return this.prefs.getInt("COUNT_YEARLY_SPLASH_SKU", 0);
    }

    /**
     * The notification counters mirror the splash ones under COUNT_<plan>_NOTIFICATION_SKU keys,
     * with no sharing between the two sets.
     */
    public void setLifetimeNotificationAttempts(int value) {
        this.editor.putInt("COUNT_LIFETIME_NOTIFICATION_SKU", value);
        this.editor.commit();
    }

    public void setMonthlyNotificationAttempts(int value) {
        this.editor.putInt("COUNT_MONTHLY_NOTIFICATION_SKU", value);
        this.editor.commit();
    }

    public void setWeeklyNotificationAttempts(int value) {
        this.editor.putInt("COUNT_WEEKLY_NOTIFICATION_SKU", value);
        this.editor.commit();
    }

    public void setYearlyNotificationAttempts(int value) {
        this.editor.putInt("COUNT_YEARLY_NOTIFICATION_SKU", value);
        this.editor.commit();
    }

    public void setFreeTrialNotificationAttempts(int value) {
        this.editor.putInt("COUNT_FREE_TRIAL_NOTIFICATION_SKU", value);
        this.editor.commit();
    }

    public int getFreeTrialNotificationAttempts() {
        return this.prefs.getInt("COUNT_FREE_TRIAL_NOTIFICATION_SKU", 0);
    }

    public int getLifetimeNotificationAttempts() {
        return this.prefs.getInt("COUNT_LIFETIME_NOTIFICATION_SKU", 0);
    }

    public int getMonthlyNotificationAttempts() {
        return this.prefs.getInt("COUNT_MONTHLY_NOTIFICATION_SKU", 0);
    }

    public int getWeeklyNotificationAttempts() {
        return this.prefs.getInt("COUNT_WEEKLY_NOTIFICATION_SKU", 0);
    }

    public int getYearlyNotificationAttempts() {
        return this.prefs.getInt("COUNT_YEARLY_NOTIFICATION_SKU", 0);
    }

    /**
     * Offer prices form a third key set, separate from the splash and notification prices.
     */
    public void setLifetimeOfferSkuPrice(String value) {
        this.editor.putString("LIFETIME_OFFER_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setMonthlyOfferSkuPrice(String value) {
        this.editor.putString("MONTHLY_OFFER_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setWeeklyOfferSkuPrice(String value) {
        this.editor.putString("WEEKLY_OFFER_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setYearlyOfferSkuPrice(String value) {
        this.editor.putString("YEARLY_OFFER_SKU_PRICE", value);
        this.editor.commit();
    }

    public void setFreeTrialOfferSkuPrice(String value) {
        this.editor.putString("FREE_TRIAL_OFFER_SKU_PRICE", value);
        this.editor.commit();
    }

    public String getFreeTrialOfferSkuPrice() {
        return this.prefs.getString("FREE_TRIAL_OFFER_SKU_PRICE", "$19.99");
    }

    public void setFreeTrialOfferSkuPriceMicros(long value) {
        // The micros amount is kept apart from the display price string, so updating one does not
        // update the other.
        this.editor.putLong("FREE_TRIAL_OFFER_SKU_PRICE_MICROS", value);
        this.editor.commit();
    }

    public long getFreeTrialOfferSkuPriceMicros() {
        // Returns 30 when no micros amount has been stored; the introductory micros getter uses
        // the same default.
        return this.prefs.getLong("FREE_TRIAL_OFFER_SKU_PRICE_MICROS", 30);
    }

    public void setFreeTrialOfferSkuIntroductoryPrice(String value) {
        this.editor.putString("FREE_TRIAL_OFFER_SKU_INTRODUCTORY_PRICE", value);
        this.editor.commit();
    }

    public String getFreeTrialOfferSkuIntroductoryPrice() {
        // Defaults to "$5.99" while no introductory price has been stored.
        return this.prefs.getString("FREE_TRIAL_OFFER_SKU_INTRODUCTORY_PRICE", "$5.99");
    }

    public void setFreeTrialOfferSkuIntroductoryPriceMicros(long value) {
        this.editor.putLong("FREE_TRIAL_OFFER_SKU_INTRODUCTORY_PRICE_MICROS", value);
        this.editor.commit();
    }

    public long getFreeTrialOfferSkuIntroductoryPriceMicros() {
        return this.prefs.getLong("FREE_TRIAL_OFFER_SKU_INTRODUCTORY_PRICE_MICROS", 30);
    }

    public void setFreeTrialOfferAttempts(int value) {
        this.editor.putInt("COUNT_FREE_TRIAL_OFFER_SKU", value);
        this.editor.commit();
    }

    public int getFreeTrialOfferAttempts() {
        return this.prefs.getInt("COUNT_FREE_TRIAL_OFFER_SKU", 0);
    }

    /**
     * Offer attempt counters follow the same pattern as the splash ones under
     * COUNT_<plan>_OFFER_SKU keys, defaulting to 0.
     */
    public void setLifetimeOfferAttempts(int value) {
        this.editor.putInt("COUNT_LIFETIME_OFFER_SKU", value);
        this.editor.commit();
    }

    public void setMonthlyOfferAttempts(int value) {
        this.editor.putInt("COUNT_MONTHLY_OFFER_SKU", value);
        this.editor.commit();
    }

    public void setWeeklyOfferAttempts(int value) {
        this.editor.putInt("COUNT_WEEKLY_OFFER_SKU", value);
        this.editor.commit();
    }

    public void setYearlyOfferAttempts(int value) {
        this.editor.putInt("COUNT_YEARLY_OFFER_SKU", value);
        this.editor.commit();
    }

    public int getLifetimeOfferAttempts() {
        return this.prefs.getInt("COUNT_LIFETIME_OFFER_SKU", 0);
    }

    public int getMonthlyOfferAttempts() {
        return this.prefs.getInt("COUNT_MONTHLY_OFFER_SKU", 0);
    }

    public int getWeeklyOfferAttempts() {
        return this.prefs.getInt("COUNT_WEEKLY_OFFER_SKU", 0);
    }

    public int getYearlyOfferAttempts() {
        return this.prefs.getInt("COUNT_YEARLY_OFFER_SKU", 0);
    }

    /**
     * Stores the id string under ORDER_ID, replacing any earlier id.
     */
    public void setOrderId(String value) {
        this.editor.putString("ORDER_ID", value);
        this.editor.commit();
    }

    public void setSplashVisible(boolean value) {
        this.editor.putBoolean("SPLASH_VISIBLE", value);
        this.editor.commit();
    }

    public boolean isSplashVisible() {
        // Defaults to false; a stored true persists across app restarts until it is set back to
        // false.
        return this.prefs.getBoolean("SPLASH_VISIBLE", false);
    }

    public void setSplashSubscriptionPending(boolean value) {
        this.editor.putBoolean("SPLASH_SUBSCRIPTION_PENDING", value);
        this.editor.commit();
    }

    public boolean isSplashSubscriptionPending() {
        // Defaults to false, so the pending state holds only after
        // setSplashSubscriptionPending(true) has been committed.
        return this.prefs.getBoolean("SPLASH_SUBSCRIPTION_PENDING", false);
    }

    public boolean isShowSubscription() {
        // Reads true until a boolean is stored under SHOW_SUBSCRIPTION.
        return this.prefs.getBoolean("SHOW_SUBSCRIPTION", true);
    }

    /**
     * Writes any key as a string. Using a key that a typed getter here reads, such as
     * COUNT_CREATE_FUNCTION, would make that getter throw ClassCastException.
     */
    public void putString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }
}

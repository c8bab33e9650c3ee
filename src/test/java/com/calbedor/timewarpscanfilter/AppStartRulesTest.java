/*
 * Robolectric tests of the application's start. They cover copying fetched remote-config values
 * into PageMultiDexApplication's statics and prefs, logging changed ad ids, subscribing to
 * messaging topics, handling the version code, falling back on bad JSON lookups and counting
 * purchase attempts per SKU. A JUnit rule writes each test's config source to a temp file and
 * points a system property at it before the lazily made Application first runs, then clears the
 * property. Assertions read logged analytics events, the time_warp SharedPreferences and the app's
 * static fields.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The application's start (PageMultiDexApplication.onCreate and its remote-config fetch) and the
 * rules it rests on. The Application is made lazily, so the source a test names is in place
 * before it starts.
 */
@LazyApplication(LazyLoad.ON)
public class AppStartRulesTest extends AppTestBase {

  /**
   * Kept when the class loads so restoreSku can undo the SKU changes made by the attempt-counter
   * test.
   */
  private static final String DEFAULT_SKU = PageMultiDexApplication.CURRENT_SKU;

  /**
   * The remote-config source (JSON, ' for ") that the app's fetch reads: a test names it with
   * this annotation, and the rule writes it before the Application is made (lazily, by the first
   * use). Nested objects reach the app as their JSON text.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.METHOD)
  @interface RemoteConfigSource {
    String value();
  }

  static TestRule remoteConfigSourceRule() {
    // Wraps each test. When its method carries RemoteConfigSource, the JSON is written first, so
    // the Application later made through app() reads it; unannotated tests run with no source
    // property set.
    return (base, description) -> new Statement() {
      @Override
      public void evaluate() throws Throwable {
        RemoteConfigSource source = description.getAnnotation(RemoteConfigSource.class);
        if (source != null) {
          File file = File.createTempFile("remote_config", ".json");
          file.deleteOnExit();
          // Every single quote becomes a double quote, so {'BIG_VERSION_CODE':'22'} is written as
          // {"BIG_VERSION_CODE":"22"}. A backslash before a quote is kept, which yields an escaped
          // quote inside a JSON string.
          Files.write(file.toPath(), source.value().replace('\'', '"').getBytes(StandardCharsets.UTF_8));
          // The property must be set before the Application's first use, which is why the class is
          // marked LazyApplication.
          System.setProperty("remote_config.source", file.getPath());
        }
        try {
          base.evaluate();
        } finally {
          // Cleared in finally so that a failing test does not hand its source to the next one.
          System.clearProperty("remote_config.source");
        }
      }
    };
  }

  @Rule
  public final TestRule remoteConfigSource = remoteConfigSourceRule();

  /** Runs the start's posted work: the fetch's listeners and the ad SDK's init. */
  private static void started() {
    idle();
  }

  /** A later start of the app: onCreate again, with the same prefs and fetched values. */
  private static void startAgain() {
    ((PageMultiDexApplication) app()).onCreate();
    // Runs the listeners of the second start's fetch, which reads the same source as the first.
    idle();
  }

  private static List<Bundle> events(String name) {
    List<Bundle> found = new ArrayList<>();
    for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(app()).getLoggedEvents()) {
      if (e.name.equals(name)) {
        found.add(e.params);
      }
    }
    return found;
  }

  private static List<String> loggedAdIds() {
    List<String> ids = new ArrayList<>();
    for (Bundle b : events("ad_id_change")) {
      ids.add(b.getString("ad_unit_id"));
    }
    return ids;
  }

  private static SharedPreferences prefs() {
    // Reads the app's prefs file directly, for keys such as UPDATED_APP that the tests check
    // without a getter; mode 0 is MODE_PRIVATE.
    return app().getSharedPreferences("time_warp", 0);
  }

  @After
  public void restoreSku() {
    // The attempt-counter test overwrites the static CURRENT_SKU, so it is put back for the next
    // test.
    PageMultiDexApplication.CURRENT_SKU = DEFAULT_SKU;
  }

  /**
   * The topic value ' news, sale ' shows the list is split on commas and each name trimmed, giving
   * news then sale.
   */
  @Test
  @RemoteConfigSource("{'BIG_BANNER_ADS_ID':'banner-remote','BIG_INTERSTITIAL_FREQUENCY':'5000',"
      + "'BIG_SUBSCRIBE_TOPIC':' news, sale '}")
  public void startCopiesFetchedValuesAndSubscribesEachTopic() throws Exception {
    started();
    assertTrue(PageMultiDexApplication.INITIALED_REMOTE_CONFIG);
    assertEquals("banner-remote", PageMultiDexApplication.BIG_BANNER_ADS_ID);
    // The fetched string '5000' reaches the int field as 5000.
    assertEquals(5000, PageMultiDexApplication.BIG_INTERSTITIAL_FREQUENCY);
    assertEquals("banner-remote", PageMultiDexApplication.getPrefManager().getBannerAdsId());
    // The changed banner id is both stored in prefs and logged as an ad_id_change event.
    assertTrue(loggedAdIds().contains("banner-remote"));
    assertEquals(Arrays.asList("news", "sale"), new ArrayList<>(FirebaseMessaging.getInstance().getSubscribedTopics()));
    List<Bundle> subscribed = events("subscribe_topic");
    assertEquals(2, subscribed.size());
    assertEquals("news", subscribed.get(0).getString("topic"));
    assertEquals("sale", subscribed.get(1).getString("topic"));
    // Each subscription logs its own event, and the status param records the outcome as a boolean.
    assertTrue(subscribed.get(1).getBoolean("status"));
  }

  /**
   * A source that is not JSON makes the fetch fail. Unlike a start with no source, where seven ids
   * are still logged, it logs no ids, subscribes no topics and leaves the stored banner id empty.
   */
  @Test
  @RemoteConfigSource("not json")
  public void aFailedFetchChangesNothing() throws Exception {
    started();
    assertTrue(loggedAdIds().isEmpty());
    assertTrue(events("subscribe_topic").isEmpty());
    assertEquals("", PageMultiDexApplication.getPrefManager().getBannerAdsId());
  }

  @Test
  public void adIdIsLoggedAndStoredOnlyWhenItDiffersFromTheStoredOne() throws Exception {
    started();
    // A fresh install stores no ids, so each of the seven differs.
    assertEquals(7, loggedAdIds().size());

    // Only this stored id now differs from its fetched value, so the next start logs exactly one
    // more event.
    PageMultiDexApplication.getPrefManager().setInterstitialAdsId("old-interstitial");
    startAgain();

    assertEquals(8, loggedAdIds().size());
    // The new event carries the fetched id, which also replaces the stored one.
    assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", loggedAdIds().get(7));
    assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", PageMultiDexApplication.getPrefManager().getInterstitialAdsId());
  }

  /**
   * 22 is above 21, so the code is stored and UPDATED_APP is written false. After
   * setUpdateNotified(true), a second start with the same code leaves it true, because the code is
   * no longer new.
   */
  @Test
  @RemoteConfigSource("{'BIG_VERSION_CODE':'22'}")
  public void aNewVersionCodeAbove21ClearsTheUpdateFlagOnce() throws Exception {
    started();
    assertEquals(22, PageMultiDexApplication.getPrefManager().getVersionCode());
    assertFalse(prefs().getBoolean("UPDATED_APP", true));

    PageMultiDexApplication.getPrefManager().setUpdateNotified(true);
    startAgain();
    assertTrue(prefs().getBoolean("UPDATED_APP", false));
  }

  /**
   * A fetched 21 is not above 21, so the stored code keeps its value of 9 and UPDATED_APP is never
   * written.
   */
  @Test
  @RemoteConfigSource("{'BIG_VERSION_CODE':'21'}")
  public void versionCode21IsIgnored() throws Exception {
    started();
    assertEquals(9, PageMultiDexApplication.getPrefManager().getVersionCode());
    assertFalse(prefs().contains("UPDATED_APP"));
  }

  /**
   * Every JSON-valued key is broken: a cut-off object, plain text, an array and a lone brace. Each
   * lookup then returns its default: case 3, page subscription_splash, style sub_splash_custom,
   * yes for both ad switches and 3 for both counts.
   */
  @Test
  @RemoteConfigSource("{'BIG_SUBSCRIPTION_SPLASH_CASE':'{\\'case\\':','BIG_INTERSTITIAL_CASE':'not json',"
      + "'BIG_OPEN_ADS_SHOW':[1],'BIG_SUBSCRIPTION_FUNCTION_CASE':'{'}")
  public void jsonLookupsFallBackOnBadJson() throws Exception {
    started();
    assertEquals(3, PageMultiDexApplication.getSplashSubscriptionCase());
    assertEquals("subscription_splash", PageMultiDexApplication.getSplashSubscriptionPage());
    assertEquals("sub_splash_custom", PageMultiDexApplication.getSplashSubscriptionStyle());
    assertEquals("yes", PageMultiDexApplication.getIntersFromPageToPage("home"));
    assertEquals("yes", PageMultiDexApplication.getOpenAdsByPage("splash"));
    assertEquals(3, PageMultiDexApplication.getNumberFreeTrialFunction("edit"));
    assertEquals(3, PageMultiDexApplication.getNumberHybridReward("edit"));
    assertEquals("subscription_splash", PageMultiDexApplication.getSubscriptionFunctionPage("edit"));
    assertEquals("sub_splash_custom", PageMultiDexApplication.getSubscriptionFunctionStyle("edit"));
  }

  /**
   * This is valid JSON with gaps. A present key of the right type is used: case 2, style
   * sub_splash_xmas, home no, trial 5. A missing key (page, home, mine's fields), a null (edit) or
   * a wrong type ('x' for the reward, 7 for a page entry) falls back to its default.
   */
  @Test
  @RemoteConfigSource("{'BIG_SUBSCRIPTION_SPLASH_CASE':{'case':2,'subscription_style':'sub_splash_xmas'},"
      + "'BIG_INTERSTITIAL_CASE':{'home':'no','edit':null},'BIG_OPEN_ADS_SHOW':{'splash':'no'},"
      + "'BIG_SUBSCRIPTION_FUNCTION_CASE':{'edit':{'number_trial_function':5,'number_hybrid_reward':'x',"
      + "'subscription_style':'sub_splash_halloween'},'mine':7}}")
  public void jsonLookupsReadTheirKeysAndFallBackOnMissingNullOrWrongTypedOnes() throws Exception {
    started();
    assertEquals(2, PageMultiDexApplication.getSplashSubscriptionCase());
    assertEquals("sub_splash_xmas", PageMultiDexApplication.getSplashSubscriptionStyle());
    assertEquals("subscription_splash", PageMultiDexApplication.getSplashSubscriptionPage());
    assertEquals("no", PageMultiDexApplication.getIntersFromPageToPage("home"));
    assertEquals("yes", PageMultiDexApplication.getIntersFromPageToPage("edit"));
    assertEquals("yes", PageMultiDexApplication.getIntersFromPageToPage("mine"));
    assertEquals("no", PageMultiDexApplication.getOpenAdsByPage("splash"));
    assertEquals("yes", PageMultiDexApplication.getOpenAdsByPage("home"));
    assertEquals(5, PageMultiDexApplication.getNumberFreeTrialFunction("edit"));
    assertEquals(3, PageMultiDexApplication.getNumberHybridReward("edit"));
    assertEquals("sub_splash_halloween", PageMultiDexApplication.getSubscriptionFunctionStyle("edit"));
    assertEquals("subscription_splash", PageMultiDexApplication.getSubscriptionFunctionPage("edit"));
    assertEquals(3, PageMultiDexApplication.getNumberFreeTrialFunction("mine"));
    assertEquals(3, PageMultiDexApplication.getNumberFreeTrialFunction("home"));
  }

  @Test
  @RemoteConfigSource("{'BIG_WEEKLY_SPLASH_SKU':'weekly_sku_new'}")
  public void attemptCounterCountsAgainstTheFirstMatchingSku() throws Exception {
    started();
    // The splash weekly SKU was fetched as a new one, so the shared weekly SKU now first matches
    // the offer field.
    ads.manager.TimeWarpPrefs prefs = PageMultiDexApplication.getPrefManager();

    // This SKU first matches the offer field, so both calls raise the weekly offer counter, and
    // getNumberOfAttempts reads that counter as 2.
    PageMultiDexApplication.CURRENT_SKU = "weekly_sku_4_99";
    PageMultiDexApplication.setNumberOfAttempts();
    PageMultiDexApplication.setNumberOfAttempts();
    assertEquals(2, PageMultiDexApplication.getNumberOfAttempts());
    assertEquals(2, prefs.getWeeklyOfferAttempts());
    assertEquals(0, prefs.getWeeklySplashAttempts());
    assertEquals(0, prefs.getWeeklyNotificationAttempts());

    // The lifetime SKU first matches the splash field, so only the lifetime splash count rises.
    PageMultiDexApplication.CURRENT_SKU = "lifetime_sku_39_99";
    PageMultiDexApplication.setNumberOfAttempts();
    assertEquals(1, prefs.getLifetimeSplashAttempts());
    assertEquals(0, prefs.getLifetimeOfferAttempts());

    // A SKU that matches no field leaves every stored counter as it was, yet getNumberOfAttempts
    // reads 1 after one call.
    PageMultiDexApplication.CURRENT_SKU = "unknown_sku";
    PageMultiDexApplication.setNumberOfAttempts();
    assertEquals(1, PageMultiDexApplication.getNumberOfAttempts());
    assertEquals(2, prefs.getWeeklyOfferAttempts());
    assertEquals(1, prefs.getLifetimeSplashAttempts());
  }
}

package com.calbedor.timewarpscanfilter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import androidx.core.content.FileProvider;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.lang.reflect.Modifier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import server.TrendingVideoServer;

/**
 * Base of the Robolectric tests. Each test gets a new Application (the manifest's
 * PageMultiDexApplication), but statics live on between tests: after each test the app's
 * singletons and the stand-ins' state are cleared, so the next Application starts afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

  /** The trending API's path under the base URL (ApiVideoService). */
  protected static final String TRENDING_PATH = "getdetails/YOUR_APP_ID/category/63478269514abf6863a8bd0a";
  /** The trending-video stand-in server, one for the whole run: the app reads its URL once. */
  protected static final TrendingVideoServer trendingServer = startTrendingServer();

  private static TrendingVideoServer startTrendingServer() {
    try {
      TrendingVideoServer server = new TrendingVideoServer(Files.createTempDirectory("trending").toFile());
      System.setProperty("trending.base.url", server.baseUrl());
      return server;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Makes the server answer the trending API with this JSON, or with 404 when it is null. */
  protected static void serveTrending(String json) throws IOException {
    File file = trendingServer.fileAt(TRENDING_PATH);
    file.getParentFile().mkdirs();
    if (json == null) {
      file.delete();
    } else {
      Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
  }

  protected static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void grantAllPermissions() {
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
  }

  /**
   * What a device gives and Robolectric does not: the manifest's TedPermissionProvider created at
   * start (it holds TedPermission's context), and DCIM inside the external storage root that
   * provider_paths names (FileProvider keeps the roots of an earlier test in a static cache).
   */
  @Before
  public void deviceStorageAndProviders() throws Exception {
    Robolectric.setupContentProvider(TedPermissionProvider.class);
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  @After
  public void resetStatics() throws Exception {
    for (Class<?> c : new Class<?>[] {
        ads.manager.TimeWarpPrefs.class, ads.manager.AdManager.class, common.MediaDeleter.class,
        com.calbedor.timewarpscanfilter.inapp.billing.BillingClientLifecycle.class,
        com.calbedor.timewarpscanfilter.inapp.billing.BillingInAppClientLifecycle.class,
        com.calbedor.timewarpscanfilter.inapp.data.disk.AppDatabase.class,
        core.LocalDataSource.class, core.DataRepository.class, core.ServerFunctionsImpl.class,
        core.WebDataSource.class, kohii.v1.exoplayer.Kohii.class}) {
      for (Field f : c.getDeclaredFields()) {
        if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
          f.setAccessible(true);
          f.set(null, null);
        }
      }
    }
    for (String name : new String[] {"sharePreferenceManager", "appOpenManager", "billingClientLifecycle",
        "billingInAppClientLifecycle"}) {
      Field f = PageMultiDexApplication.class.getDeclaredField(name);
      f.setAccessible(true);
      f.set(null, null);
    }
    PageMultiDexApplication.allTrendingVideoList.clear();
    ads.manager.AdManager.lastInterstitialShownTime = 0;
    com.google.android.gms.ads.MobileAds.failNextLoads(0);
    com.android.billingclient.api.BillingClient.reset();
    com.google.firebase.functions.FirebaseFunctions.reset();
  }
}

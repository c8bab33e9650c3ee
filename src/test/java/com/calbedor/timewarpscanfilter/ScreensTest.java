/*
 * Smoke tests that every screen of the app can be opened under Robolectric. The first test walks
 * the manifest's activity list and launches each of the app's own activities with one shared
 * intent. It records each failure and carries on, so a single run reports every broken screen at
 * once. The second test checks the fragment containers: MainActivity shows HomeFragment and then
 * TrendingFragment after selectTrending, and MineActivity shows MineLibraryFragment once
 * TedPermission's activity has answered.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ads.manager.MediaUtils;
import ads.manager.TrendingVideo;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.MineActivity;
import com.calbedor.timewarpscanfilter.ui.fragment.HomeFragment;
import com.calbedor.timewarpscanfilter.ui.fragment.MineLibraryFragment;
import com.calbedor.timewarpscanfilter.ui.fragment.TrendingFragment;
import com.google.gson.Gson;
import com.gun0912.tedpermission.TedPermissionActivity;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Every screen opens: each activity of the manifest is created, started and resumed
 * with the manifest's Application, and the three fragments attach in their host activities.
 */
public class ScreensTest extends AppTestBase {

  @Test
  public void everyActivityOfTheManifestOpens() throws Exception {
    assertTrue(app() instanceof PageMultiDexApplication);
    // Permissions are granted first so that no screen's permission check holds up its start.
    grantAllPermissions();
    MediaUtils.prepareStorage();
    // A 64-byte file of zeros in the save folder gives every screen that reads a file path an
    // existing file to open.
    File clip = new File(PageMultiDexApplication.getPrefManager().getSaveFolderPath(), "TimeWarp_test.mp4");
    Files.write(clip.toPath(), new byte[64]);
    // One entry in the shared trending list, so screens that read allTrendingVideoList never find
    // it empty.
    PageMultiDexApplication.allTrendingVideoList.add(new Gson().fromJson(
        "{\"url\":\"http://localhost/v.mp4\",\"title\":\"t\",\"thumbUrl\":\"http://localhost/t.jpg\","
            + "\"direction\":\"TOP_TO_BOTTOM\"}", TrendingVideo.class));

    List<String> names = new ArrayList<>();
    List<String> failures = new ArrayList<>();
    for (ActivityInfo info : app().getPackageManager()
        .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
      if (!info.name.startsWith(app().getPackageName())) {
        continue; // library parts (TedPermission)
      }
      names.add(info.name);
      // One intent serves every activity: it carries all the extras under the keys the screens are
      // launched with, and each file extra points at the test clip. An activity ignores the keys
      // it doesn't read.
      Intent intent = new Intent().setClassName(app(), info.name)
          .putExtra("FILE_PATH_SAVED", clip.getPath()).putExtra("IMAGE_OR_VIDEO", 301).putExtra("SCAN_DIRECTION", 1)
          .putExtra("FILE_SAVE_PATH", clip.getPath()).putExtra("MODEL_TYPE", 301).putExtra("DIRECTION", 1)
          .putExtra("FILE_PATH_TO_SHARE", clip.getPath())
          .putExtra("VIDEO_URL", "http://localhost/v.mp4");
      // Any Throwable is recorded, assertion errors included, and the loop moves on to the next
      // activity.
      try {
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
            .setup().get();
        idle();
        // A decor view that is attached to its window shows the activity got through setup:
        // create, start, resume and visible.
        assertTrue(info.name + " is resumed", activity.getWindow().getDecorView().isAttachedToWindow());
      } catch (Throwable t) {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        // Only the part of the trace above the first Robolectric controller frame is kept, which
        // cuts the framework frames below the activity's own code.
        failures.add(info.name + ": " + trace.toString().split("\n\tat org.robolectric.android.controller")[0]);
      }
    }
    // Pinned at 15, so adding or removing one of the app's activities in the manifest fails here
    // until the number is changed. The message lists the names that were found.
    assertEquals("the manifest's own activities: " + names, 15, names.size());
    // All collected traces go into the message, so one failure report shows every screen that
    // broke.
    assertEquals(String.join("\n\n", failures), 0, failures.size());
  }

  @Test
  public void theFragmentsAttachInTheirActivities() {
    grantAllPermissions();
    MainActivity main = start(MainActivity.class);
    idle();
    assertTrue(shown(main, R.id.fragment_content) instanceof HomeFragment);
    main.selectTrending();
    idle();
    assertTrue(shown(main, R.id.fragment_content) instanceof TrendingFragment);

    // Older start intents are cleared, so the getNextStartedActivity call below returns the intent
    // MineActivity sends to TedPermission.
    shadowOf(app()).clearNextStartedActivities();
    MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
    // TedPermission always goes through its own activity, which answers at once when all is granted.
    Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
    idle();
    assertTrue(shown(mine, R.id.fcv) instanceof MineLibraryFragment);
  }

  /**
   * Returns the fragment in the given container. The assertion fails, naming the fragment or null,
   * unless it is added and has created its view.
   */
  private static Fragment shown(FragmentActivity activity, int containerId) {
    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
    assertTrue(fragment + " is attached and has its view",
        fragment != null && fragment.isAdded() && fragment.getView() != null);
    return fragment;
  }
}

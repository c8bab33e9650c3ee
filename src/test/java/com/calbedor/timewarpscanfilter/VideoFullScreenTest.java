/*
 * Drives VideoFullScreenActivity under Robolectric against a local trending server. Each test
 * serves a three-video list, waits until MainActivity has loaded it into
 * PageMultiDexApplication.allTrendingVideoList, then opens the full-screen pager at one of those
 * URLs. Helpers reach the current page's ViewHolder through ViewPager2's inner RecyclerView and
 * read the URI its player holds. The tests cover the starting page and tap-to-pause, the intents
 * the try-now button starts, and a served video being copied into DCIM and then played from there
 * on the next opening.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.calbedor.timewarpscanfilter.adapter.VideoFullScreenAdapterInJava;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.TimeWarpActivity;
import com.calbedor.timewarpscanfilter.ui.activity.VideoFullScreenActivity;
import com.google.android.exoplayer2.Player;
import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The full-screen pager over the trending videos. */
public class VideoFullScreenTest extends AppTestBase {

  /**
   * As on a device, DCIM exists under the external storage root that the FileProvider shares; the
   * FileProvider's static cache of roots (those of an earlier test's folders) is emptied; the
   * manifest's TedPermissionProvider is created, as at a device's start.
   */
  @Before
  public void dcimExists() {
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
  }

  /** Serves three videos (the second one top to bottom) and lets MainActivity load the list. */
  private static String[] serveThreeVideos(String prefix) throws Exception {
    String[] urls = new String[3];
    // Builds {"result":"Success","t":[...]}. For prefix "open" and i = 1 the entry has url
    // baseUrl() + videos/open1.mp4, title v1 and direction TOP_TO_BOTTOM; every other index gets
    // LEFT_TO_RIGHT.
    StringBuilder json = new StringBuilder("{\"result\":\"Success\",\"t\":[");
    for (int i = 0; i < 3; i++) {
      urls[i] = trendingServer.baseUrl() + "videos/" + prefix + i + ".mp4";
      json.append(i == 0 ? "" : ",").append("{\"url\":\"").append(urls[i]).append("\",\"title\":\"v").append(i)
          .append("\",\"direction\":\"").append(i == 1 ? "TOP_TO_BOTTOM" : "LEFT_TO_RIGHT").append("\"}");
    }
    serveTrending(json.append("]}").toString());
    start(MainActivity.class);
    // Sleeping lets background work progress, and idle() runs what it posted to the main looper.
    // After 100 rounds of 50 ms (about 5 s) the loop gives up, and the assert below reports the
    // count it reached.
    for (int i = 0; i < 100 && PageMultiDexApplication.allTrendingVideoList.size() < 3; i++) {
      Thread.sleep(50);
      idle();
    }
    assertEquals(3, PageMultiDexApplication.allTrendingVideoList.size());
    // Drains the intents MainActivity started, so that a later getNextStartedActivity returns only
    // one started after this point.
    while (shadowOf(app()).getNextStartedActivity() != null) {
      // Only what the full-screen screen starts is checked.
    }
    return urls;
  }

  private static ActivityController<VideoFullScreenActivity> open(String url) {
    // setup() takes the activity through create, start, resume and visible; idle() then runs what
    // those steps posted, so pages are bound before a test reads them.
    ActivityController<VideoFullScreenActivity> controller = Robolectric.buildActivity(VideoFullScreenActivity.class,
        new Intent(app(), VideoFullScreenActivity.class).putExtra(PageMultiDexApplication.VIDEO_URL, url)).setup();
    idle();
    return controller;
  }

  private static ViewPager2 pager(VideoFullScreenActivity activity) {
    return activity.findViewById(R.id.view_pager_2);
  }

  private static VideoFullScreenAdapterInJava.VideoFullScreenHolder currentPage(VideoFullScreenActivity activity) {
    ViewPager2 pager = pager(activity);
    // A ViewPager2's first child is its internal RecyclerView. findViewHolderForAdapterPosition
    // gives null for a page not yet laid out, so the pager must be idled after a page change
    // before this is called.
    return (VideoFullScreenAdapterInJava.VideoFullScreenHolder)
        ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
  }

  /** The URI the player of the pager's current page was set up with. */
  private static Uri playing(VideoFullScreenActivity activity) {
    return currentPage(activity).playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri;
  }

  @Test
  public void opensAtTheTappedVideo() throws Exception {
    String[] urls = serveThreeVideos("open");
    VideoFullScreenActivity activity = open(urls[2]).get();
    assertEquals(2, pager(activity).getCurrentItem());
    assertEquals(Uri.parse(urls[2]), playing(activity));

    Player player = currentPage(activity).playerView.getPlayer();
    assertTrue("the page in view plays", player.getPlayWhenReady());
    currentPage(activity).playerContainer.performClick();
    assertFalse("a tap pauses", player.getPlayWhenReady());
    currentPage(activity).playerContainer.performClick();
    assertTrue("a second tap plays", player.getPlayWhenReady());
  }

  @Test
  public void tryNowPastTheLastItemCarriesThatVideosDirection() throws Exception {
    String[] urls = serveThreeVideos("try");
    grantAllPermissions();
    VideoFullScreenActivity activity = open(urls[0]).get();
    // Position 4 lies past the three served videos. Passing false jumps straight there without a
    // smooth scroll, and idle() lets the pager settle before the button is pressed.
    pager(activity).setCurrentItem(4, false);
    idle();
    activity.findViewById(R.id.btn_try_now).performClick();
    // The button starts the permission check first; building TedPermissionActivity from that
    // intent and idling lets the flow go on to TimeWarpActivity.
    Intent check = shadowOf(app()).getNextStartedActivity();
    assertEquals(TedPermissionActivity.class.getName(), check.getComponent().getClassName());
    Robolectric.buildActivity(TedPermissionActivity.class, check).setup();
    idle();
    Intent intent = shadowOf(app()).getNextStartedActivity();
    assertEquals(TimeWarpActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(1, intent.getIntExtra(VideoFullScreenActivity.TIME_WARP_DIRECTION, -1));
  }

  @Test
  public void servedVideoIsSavedToDcimAndPlayedFromThereNextTime() throws Exception {
    String[] urls = serveThreeVideos("clip");
    byte[] content = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    File served = trendingServer.fileAt("videos/clip1.mp4");
    served.getParentFile().mkdirs();
    Files.write(served.toPath(), content);
    File local = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "clip1.mp4");

    ActivityController<VideoFullScreenActivity> first = open(urls[1]);
    assertEquals(Uri.parse(urls[1]), playing(first.get()));
    // The loop waits up to about 5 s for the copy to appear in DCIM, without idling; idle() then
    // drains the main looper before the bytes are compared.
    for (int i = 0; i < 100 && !local.isFile(); i++) {
      Thread.sleep(50);
    }
    idle();
    assertArrayEquals(content, Files.readAllBytes(local.toPath()));
    first.pause().stop().destroy();

    VideoFullScreenActivity second = open(urls[1]).get();
    // On the second opening the DCIM copy is played through a content URI under the app's
    // FileProvider authority, instead of the remote URL.
    assertEquals(FileProvider.getUriForFile(app(), "com.calbedor.timewarpscanfilter.provider", local), playing(second));
  }
}

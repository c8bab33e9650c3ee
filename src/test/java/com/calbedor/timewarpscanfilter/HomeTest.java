/*
 * Tests the Home tab of the main screen against real files and a served trending list. setUp
 * grants permissions, prepares storage and finds the save folder through the preference manager
 * before any screen starts. save() writes files there with chosen sizes and ages to decide what
 * "My collection" lists. Trending data comes from serveTrending and MainTest's videos(), and
 * waitFor polls until the background fetch has filled an adapter. Holders are reached by scrolling
 * a list into place, and outcomes are read from started intents, dialogs and toasts.
 */
package com.calbedor.timewarpscanfilter;

import static com.calbedor.timewarpscanfilter.MainTest.nextStarted;
import static com.calbedor.timewarpscanfilter.MainTest.nextStartedIntent;
import static com.calbedor.timewarpscanfilter.MainTest.shownTab;
import static com.calbedor.timewarpscanfilter.MainTest.startMain;
import static com.calbedor.timewarpscanfilter.MainTest.videos;
import static com.calbedor.timewarpscanfilter.MainTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import ads.manager.AdManager;
import ads.manager.AdsDialog;
import ads.manager.MediaFile;
import ads.manager.MediaUtils;
import com.andexert.library.RippleView;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.MineActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SaveActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SettingActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashCustomActivity;
import com.calbedor.timewarpscanfilter.ui.activity.VideoFullScreenActivity;
import com.calbedor.timewarpscanfilter.ui.fragment.HomeFragment;
import com.calbedor.timewarpscanfilter.ui.fragment.TrendingFragment;
import common.PromptDialog;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Home tab of the main screen: the trending preview, "My collection" from the save
 * folder, and the controls that open the other screens.
 */
public class HomeTest extends AppTestBase {
  /**
   * A fixed base time, so the order of files depends only on each file's age and not on the clock
   * when the test runs.
   */
  private static final long NOW = 1_700_000_000_000L;
  private File folder;

  @Before
  public void setUp() {
    grantAllPermissions();
    MediaUtils.prepareStorage();
    // Read after prepareStorage, and save() writes into this directory directly.
    folder = new File(PageMultiDexApplication.getPrefManager().getSaveFolderPath());
  }

  /** A file of the save folder with this size, modified `age` seconds before NOW. */
  private File save(String name, int size, int age) throws IOException {
    File file = new File(folder, name);
    // The files hold zero bytes of the given size. The collection test relies on a 50-byte video
    // being left out while 51-byte ones are kept.
    Files.write(file.toPath(), new byte[size]);
    // Multiplying by 1000L keeps the arithmetic in long; for example, age 100 gives NOW minus
    // 100000 ms.
    file.setLastModified(NOW - age * 1000L);
    return file;
  }

  private static HomeFragment home(MainActivity activity) {
    return (HomeFragment) shownTab(activity);
  }

  /** The holder at this position of one of Home's lists, scrolled into view. */
  private static RecyclerView.ViewHolder holder(MainActivity activity, int list, int position) {
    RecyclerView recycler = home(activity).requireView().findViewById(list);
    // A RecyclerView only has holders for positions it has laid out, so it scrolls first and idles
    // to let the layout run. Without this, position 9 could return null.
    recycler.scrollToPosition(position);
    idle();
    return recycler.findViewHolderForAdapterPosition(position);
  }

  /** A tap on a "see more" tile: the action runs once the ripple has been drawn to its end. */
  private static void tapTile(View tile) {
    // The click starts the ripple and animateRipple sets its origin. RippleView moves forward as
    // it is drawn, so 200 draws onto a 4 by 4 bitmap carry it to the end, where the tile's action
    // runs.
    tile.performClick();
    ((RippleView) tile).animateRipple(1, 1);
    Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    for (int frame = 0; frame < 200; frame++) {
      tile.draw(canvas);
    }
    idle();
  }

  private static List<String> names(List<MediaFile> files) {
    List<String> names = new ArrayList<>();
    for (MediaFile file : files) {
      names.add(file.getFile().getName());
    }
    return names;
  }

  @Test
  public void trendingPreviewShowsTheFirstTenWithASeeMoreTileThatOpensTrending() throws Exception {
    // Twelve videos are served but the preview holds ten. Index 9 is the tenth item, the one with
    // the see-more tile, and its URL ends in v9.mp4 because videos() numbers from 0.
    serveTrending(videos(12));
    MainActivity activity = startMain();
    waitFor(() -> home(activity).trendingVideoHomeAdapter.getItemCount() > 0);
    assertEquals(10, home(activity).trendingVideoHomeAdapter.getItemCount());
    assertEquals(trendingServer.baseUrl() + "v9.mp4", home(activity).trendingVideoHomeAdapter.getTrendingVideoList().get(9).getUrl());
    View tile = holder(activity, R.id.rv_trending_video, 9).itemView.findViewById(R.id.item_see_more);
    assertEquals(View.VISIBLE, tile.getVisibility());
    tapTile(tile);
    assertTrue(((RadioButton) activity.findViewById(R.id.btn_trending)).isChecked());
    assertTrue(shownTab(activity) instanceof TrendingFragment);
  }

  // A recreated view (a return from the back stack) fills again with the one receiver it had.
  @Test
  public void aRecreatedViewKeepsOneNetworkReceiver() throws Exception {
    serveTrending(videos(12));
    MainActivity activity = startMain();
    waitFor(() -> home(activity).trendingVideoHomeAdapter.getItemCount() > 0);
    // The count is taken after the first fill, so the comparison shows that rebuilding the view
    // neither adds nor drops a receiver.
    int receivers = networkReceivers();
    recreateView(home(activity));
    waitFor(() -> home(activity).trendingVideoHomeAdapter.getItemCount() > 0);
    assertEquals(receivers, networkReceivers());
    assertEquals(10, home(activity).trendingVideoHomeAdapter.getItemCount());
  }

  @Test
  public void collectionHoldsTheTenNewestPhotosAndVideos() throws Exception {
    // Even i gives p<i>.jpg and odd i gives v<i>.mp4, each 51 bytes at age 100 - i, so a larger i
    // is newer. p10 at age 90 comes first, and p0 at age 100 is the eleventh file and drops out.
    for (int i = 0; i < 11; i++) {
      save(i % 2 == 0 ? "p" + i + ".jpg" : "v" + i + ".mp4", 51, 100 - i);
    }
    // At age 0 this would be the newest file, so its absence shows that a 50-byte video is left
    // out.
    save("small.mp4", 50, 0);
    // These are also 100 bytes and newest, yet the expected list omits both upper-case names.
    save("upper.JPG", 100, 0);
    save("upper.MP4", 100, 0);
    MainActivity activity = startMain();
    waitFor(() -> home(activity).mineHomeAdapter.getItemCount() > 0);
    assertEquals(Arrays.asList("p10.jpg", "v9.mp4", "p8.jpg", "v7.mp4", "p6.jpg", "v5.mp4", "p4.jpg", "v3.mp4",
        "p2.jpg", "v1.mp4"), names(home(activity).mineHomeAdapter.mediaFileList));
  }

  @Test
  public void trendingTapOpensTheVideoFullScreen() throws Exception {
    serveTrending(videos(3));
    MainActivity activity = startMain();
    waitFor(() -> home(activity).trendingVideoHomeAdapter.getItemCount() == 3);
    // Position 1 is tapped, so the v1.mp4 URL proves the tapped item was used and not simply the
    // first one.
    holder(activity, R.id.rv_trending_video, 1).itemView.findViewById(R.id.iv_trending_video).performClick();
    Intent intent = nextStartedIntent();
    assertEquals(VideoFullScreenActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(trendingServer.baseUrl() + "v1.mp4", intent.getStringExtra(HomeFragment.VIDEO_URL));
  }

  @Test
  public void trendingTapOfflineShowsNoInternetDialog() throws Exception {
    serveTrending(videos(3));
    MainActivity activity = startMain();
    waitFor(() -> home(activity).trendingVideoHomeAdapter.getItemCount() == 3);
    // The network is removed only after the list has loaded, so only the tap sees the device as
    // offline.
    shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    holder(activity, R.id.rv_trending_video, 0).itemView.findViewById(R.id.iv_trending_video).performClick();
    assertNull(nextStarted());
    assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void mediaTapOpensSaveAfterTheInterstitial() throws Exception {
    File video = save("v.mp4", 100, 0);
    MainActivity activity = startMain();
    waitFor(() -> home(activity).mineHomeAdapter.getItemCount() == 1);
    // Loaded after the list fills and idled to completion, so the tap finds a ready interstitial
    // and shows it before starting SaveActivity.
    AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
    idle();
    holder(activity, R.id.rv_my_collection, 0).itemView.performClick();
    idle();
    assertNull(nextStarted());
    // SaveActivity only starts once the ad dialog is dismissed.
    ShadowDialog.getLatestDialog().dismiss();
    idle();
    Intent intent = nextStartedIntent();
    assertEquals(SaveActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(video.getAbsolutePath(), intent.getStringExtra("FILE_SAVE_PATH"));
    // The defaults of 0 and false mean a missing extra fails these asserts.
    assertEquals(301, intent.getIntExtra("MODEL_TYPE", 0));
    assertEquals(1, intent.getIntExtra("DIRECTION", 0));
    assertTrue(intent.getBooleanExtra("ISNEW", false));
  }

  @Test
  public void viewAllAndTheCollectionsSeeMoreOpenTheLibrary() throws Exception {
    // Ten photos at ages 0 to 9 fill the preview exactly, so position 9 holds the see-more tile.
    for (int i = 0; i < 10; i++) {
      // Ten-byte photos are still listed, so the size cut seen in the collection test applies to
      // the .mp4 files and not to .jpg ones.
      save("p" + i + ".jpg", 10, i);
    }
    MainActivity activity = startMain();
    waitFor(() -> home(activity).mineHomeAdapter.getItemCount() == 10);
    activity.findViewById(R.id.btn_view_all_mine).performClick();
    assertEquals(MineActivity.class, nextStarted());
    tapTile(holder(activity, R.id.rv_my_collection, 9).itemView.findViewById(R.id.item_see_more));
    assertEquals(MineActivity.class, nextStarted());
  }

  @Test
  public void premiumOpensTheOfferScreenOrTellsAVip() {
    MainActivity activity = startMain();
    activity.findViewById(R.id.btn_premium).performClick();
    assertEquals(SubSplashCustomActivity.class, nextStarted());
    // Same button, different state: as a VIP, the press only shows a toast and starts nothing.
    PageMultiDexApplication.setVipMember(true);
    activity.findViewById(R.id.btn_premium).performClick();
    assertNull(nextStarted());
    assertEquals(app().getString(R.string.you_are_the_vip), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void settingsAndAdsIconsOpenTheirScreens() {
    MainActivity activity = startMain();
    activity.findViewById(R.id.btn_setting).performClick();
    // SettingActivity starts directly, while the ads icon shows a dialog and no screen.
    assertEquals(SettingActivity.class, nextStarted());
    activity.findViewById(R.id.btn_ads).performClick();
    assertTrue(ShadowDialog.getLatestDialog() instanceof AdsDialog);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}

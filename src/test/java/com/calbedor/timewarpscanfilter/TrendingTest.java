/*
 * Tests TrendingFragment's video grid. Each test sets the server's reply with serveTrending, opens
 * MainActivity, clicks its Trending tab and waits until the loading layout is gone. The grid is a
 * ConcatAdapter: a lite adapter of two videos, then the main adapter with its ad rows. A tap on a
 * video passes through TedPermission's activity, and sometimes an interstitial, before
 * VideoFullScreenActivity opens. Other tests cover failing and empty replies with retry, a VIP, a
 * lost network, a recreated view and the header buttons.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.manager.AdsDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.calbedor.timewarpscanfilter.adapter.TrendingVideoAdapter;
import com.calbedor.timewarpscanfilter.databinding.FragmentTrendingBinding;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SettingActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashCustomActivity;
import com.calbedor.timewarpscanfilter.ui.activity.VideoFullScreenActivity;
import com.calbedor.timewarpscanfilter.ui.fragment.TrendingFragment;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gun0912.tedpermission.TedPermissionActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Trending tab. MainActivity starts, its Trending tab is clicked, and the fragment
 * fetches the list from the trending stand-in server.
 */
public class TrendingTest extends AppTestBase {

  /**
   * Builds a Success reply holding n entries; for n = 0 the list is empty.
   */
  private static String videos(int n) {
    StringBuilder json = new StringBuilder("{\"result\":\"Success\",\"t\":[");
    for (int i = 0; i < n; i++) {
      json.append(i == 0 ? "" : ",").append("{\"url\":\"").append(url(i)).append("\",\"title\":\"v").append(i)
          .append("\",\"direction\":\"LEFT_TO_RIGHT\"}");
    }
    return json.append("]}").toString();
  }

  private static String url(int i) {
    // Each URL carries its index, so a tap's VIDEO_URL shows which video opened.
    return trendingServer.baseUrl() + "video" + i + ".mp4";
  }

  /** Runs the main looper until the fetch on the io thread has been handled. */
  private static void awaitLoad(FragmentTrendingBinding b) throws InterruptedException {
    // Up to 400 rounds of 10 ms sleep and idle, about 4 s. The fetch runs on another thread, and
    // its result is handled only when the main looper idles.
    for (int i = 0; i < 400 && b.layoutLoading.getVisibility() == View.VISIBLE; i++) {
      Thread.sleep(10);
      idle();
    }
    idle();
    // Fails here if the loading layout never went away.
    assertEquals(View.GONE, b.layoutLoading.getVisibility());
  }

  private FragmentTrendingBinding openTrending() throws InterruptedException {
    grantAllPermissions();
    MainActivity activity = start(MainActivity.class);
    idle();
    activity.findViewById(R.id.btn_trending).performClick();
    idle();
    TrendingFragment fragment = (TrendingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    FragmentTrendingBinding b = FragmentTrendingBinding.bind(fragment.requireView());
    awaitLoad(b);
    // Drains intents started before the test's own actions.
    while (shadowOf(app()).getNextStartedActivity() != null) { }
    return b;
  }

  /**
   * Taps the video at this grid position and lets TedPermission's own screen check the (granted)
   * permissions; returns the fragment's next step: the started screen, or null while an ad shows.
   */
  private Intent tapOnly(RecyclerView rv, int position) {
    rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_trending_video).performClick();
    idle();
    Intent check = shadowOf(app()).getNextStartedActivity();
    assertEquals(TedPermissionActivity.class.getName(), check.getComponent().getClassName());
    // Building TedPermission's activity with the intent runs its check, which reports back to the
    // fragment.
    Robolectric.buildActivity(TedPermissionActivity.class, check).setup();
    idle();
    return shadowOf(app()).getNextStartedActivity();
  }

  /** Taps the video at this grid position, closes an interstitial if one shows, returns what opened. */
  private Intent tap(RecyclerView rv, int position) {
    Intent opened = tapOnly(rv, position);
    // A null result means an interstitial is showing; dismissing it lets the fragment start the
    // video screen.
    if (opened == null) {
      ShadowDialog.getLatestDialog().dismiss();
      idle();
      opened = shadowOf(app()).getNextStartedActivity();
    }
    return opened;
  }

  private static List<Integer> adRows(RecyclerView rv) {
    List<Integer> rows = new ArrayList<>();
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      // Ad rows are found by their view-holder type.
      if (rv.findViewHolderForAdapterPosition(i) instanceof TrendingVideoAdapter.AdViewHolder) rows.add(i);
    }
    return rows;
  }

  @Test
  public void severalVideosFillTheGridWithAnAdRowEverySeventhPlace() throws Exception {
    serveTrending(videos(8));
    FragmentTrendingBinding b = openTrending();
    RecyclerView rv = b.rvTrendingVideo;
    GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
    assertEquals(View.GONE, b.layoutEmpty.getVisibility());
    assertEquals(View.VISIBLE, b.nativeAdsLayout.getVisibility());
    // 2 from the lite adapter, then the main adapter: ad, 6 videos, ad.
    assertEquals(10, rv.getAdapter().getItemCount());
    // With 8 videos, positions 0 and 1 hold lite videos 0 and 1, and the main adapter adds an ad
    // at 2, videos 2 to 7 at positions 3 to 8, and an ad at 9.
    assertEquals(List.of(2, 9), adRows(rv));
    for (int ad : adRows(rv)) {
      // An ad row spans two grid cells, while each video takes one.
      assertEquals(2, grid.getSpanSizeLookup().getSpanSize(ad));
      ViewGroup placeholder = rv.findViewHolderForAdapterPosition(ad).itemView.findViewById(R.id.ad_placeholder);
      assertTrue("the ad row holds an ad", placeholder.getChildAt(0) instanceof NativeAdView);
    }
    // Maps each grid position to the index of its video, with -1 for the ad rows.
    int[] videoAt = {0, 1, -1, 2, 3, 4, 5, 6, 7, -1};
    for (int position = 0; position < videoAt.length; position++) {
      if (videoAt[position] < 0) continue;
      assertEquals(1, grid.getSpanSizeLookup().getSpanSize(position));
      assertEquals("position " + position, url(videoAt[position]), tap(rv, position).getStringExtra(TrendingFragment.VIDEO_URL));
    }
  }

  @Test
  public void tapShowsTheInterstitialThenOpensTheVideo() throws Exception {
    serveTrending(videos(3));
    RecyclerView rv = openTrending().rvTrendingVideo;
    // The first tap finds no interstitial held: it loads one and opens the video at once.
    Intent first = tap(rv, 0);
    assertEquals(VideoFullScreenActivity.class.getName(), first.getComponent().getClassName());
    assertEquals(url(0), first.getStringExtra(TrendingFragment.VIDEO_URL));

    // This time an interstitial is ready, so the tap starts nothing until the dialog is dismissed.
    assertNull(tapOnly(rv, 3));
    assertTrue("the interstitial shows", ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();
    idle();
    Intent second = shadowOf(app()).getNextStartedActivity();
    assertEquals(url(2), second.getStringExtra(TrendingFragment.VIDEO_URL));
    // Position 3 is the grid position, while the URL is video 2, because of the ad row at position
    // 2.
    assertEquals(3, second.getIntExtra(TrendingFragment.VIDEO_POSITION, -1));
  }

  @Test
  public void failingOrEmptyAnswerShowsEmptyStateAndRetryFillsTheGrid() throws Exception {
    // A null reply, an empty list and a Failed result all end in the empty state; only a non-empty
    // list fills the grid again.
    serveTrending(null);
    FragmentTrendingBinding b = openTrending();
    assertEquals(View.VISIBLE, b.layoutEmpty.getVisibility());
    assertEquals(View.GONE, b.nativeAdsLayout.getVisibility());

    serveTrending(videos(0));
    b.btnRetry.performClick();
    awaitLoad(b);
    assertEquals(View.VISIBLE, b.layoutEmpty.getVisibility());

    serveTrending("{\"result\":\"Failed\",\"t\":[]}");
    b.btnRetry.performClick();
    awaitLoad(b);
    assertEquals(View.VISIBLE, b.layoutEmpty.getVisibility());

    serveTrending(videos(3));
    b.btnRetry.performClick();
    awaitLoad(b);
    assertEquals(View.GONE, b.layoutEmpty.getVisibility());
    assertEquals(View.VISIBLE, b.nativeAdsLayout.getVisibility());
    // 2 lite videos, then the main adapter: ad, 1 video.
    assertEquals(4, b.rvTrendingVideo.getAdapter().getItemCount());
  }

  @Test
  public void oneVideoForAVipGivesAGridOfOneAndNoAdCard() throws Exception {
    PageMultiDexApplication.setVipMember(true);
    serveTrending(videos(1));
    FragmentTrendingBinding b = openTrending();
    assertEquals(View.GONE, b.layoutEmpty.getVisibility());
    // A VIP with one video gets a single row with no ad row, and the native ad card stays hidden.
    assertEquals(1, b.rvTrendingVideo.getAdapter().getItemCount());
    assertEquals(View.GONE, b.nativeAdsLayout.getVisibility());
  }

  // The grid keeps its rows when the network drops; the next load drops the ad rows and the card.
  @Test
  public void networkDownDropsTheAdRowsAndTheAdCard() throws Exception {
    serveTrending(videos(8));
    FragmentTrendingBinding b = openTrending();
    // Index 1 of the ConcatAdapter is the main adapter; index 0 is the lite one.
    RecyclerView.Adapter<?> main = ((ConcatAdapter) b.rvTrendingVideo.getAdapter()).getAdapters().get(1);
    shadowOf((ConnectivityManager) app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    // Going offline changes nothing until the next load: 6 videos plus 2 ad rows.
    assertEquals(8, main.getItemCount());

    b.btnRetry.performClick();
    awaitLoad(b);
    // The reload without a network keeps the 6 videos and drops both ad rows; 2 lite rows plus 6
    // gives 8 in total.
    assertEquals(6, main.getItemCount());
    assertEquals(8, b.rvTrendingVideo.getAdapter().getItemCount());
    assertEquals(List.of(), adRows(b.rvTrendingVideo));
    assertEquals(View.GONE, b.nativeAdsLayout.getVisibility());
  }

  // A recreated view (a return from the back stack) loads again with the one receiver it had.
  @Test
  public void aRecreatedViewKeepsOneNetworkReceiverAndLoadsAgain() throws Exception {
    serveTrending(videos(3));
    FragmentTrendingBinding b = openTrending();
    TrendingFragment fragment = FragmentManager.findFragment(b.getRoot());
    // The receiver count before the recreate must match the count after it.
    int receivers = networkReceivers();
    recreateView(fragment);
    b = FragmentTrendingBinding.bind(fragment.requireView());
    awaitLoad(b);
    assertEquals(receivers, networkReceivers());
    // The same 4 rows as a fresh load of 3 videos: 2 lite rows, an ad row and 1 video.
    assertEquals(4, b.rvTrendingVideo.getAdapter().getItemCount());
  }

  @Test
  public void headerButtonsOpenSettingsTheOfferAndTheAdsInfo() throws Exception {
    serveTrending(videos(1));
    FragmentTrendingBinding b = openTrending();
    b.btnSetting.performClick();
    assertEquals(SettingActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    b.btnPremium.performClick();
    assertEquals(SubSplashCustomActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    b.btnAds.performClick();
    // The ads button shows an AdsDialog rather than starting a screen.
    assertTrue(ShadowDialog.getLatestDialog() instanceof AdsDialog);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}

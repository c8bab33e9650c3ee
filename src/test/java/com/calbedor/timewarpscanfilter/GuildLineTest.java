/*
 * Tests the four-page guide screen built with Robolectric. After each click, assertPage checks
 * through the view binding that exactly one layout and its button are visible. Leaving the last
 * page either shows an interstitial first or opens MainActivity at once, depending on whether an
 * ad was loaded beforehand.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import ads.manager.AdManager;
import com.calbedor.timewarpscanfilter.databinding.ActivityGuildLineBinding;
import com.calbedor.timewarpscanfilter.ui.activity.GuildLineActivity;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The four-page guide that Get Started opens on the first launch. */
public class GuildLineTest extends AppTestBase {

  private static GuildLineActivity startGuide() {
    return Robolectric.buildActivity(GuildLineActivity.class).setup().get();
  }

  /** Asserts that only the given page (1 to 4) and its button show. */
  private static void assertPage(int page, ActivityGuildLineBinding b) {
    // Index i stands for page i + 1, so page 1 checks layout1 and btnStart1.
    View[] layouts = {b.layout1, b.layout2, b.layout3, b.layout4};
    View[] buttons = {b.btnStart1, b.btnStart2, b.btnStart3, b.btnStart4};
    for (int i = 0; i < 4; i++) {
      // Pages other than the given one must be GONE, not INVISIBLE; for example, with page 4 only
      // index 3 must be VISIBLE.
      int expected = i + 1 == page ? View.VISIBLE : View.GONE;
      assertEquals("layout " + (i + 1), expected, layouts[i].getVisibility());
      assertEquals("button " + (i + 1), expected, buttons[i].getVisibility());
    }
  }

  private static void assertMainStarted() {
    // Reads and removes the next started intent, so the check passes only for the first screen
    // started after the action.
    Intent next = shadowOf(app()).getNextStartedActivity();
    assertNotNull("no screen was started", next);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void stepsThroughFourPagesThenTheLastGoesThroughAnInterstitialToMain() {
    // The splash screen has loaded an interstitial by the time the guide shows.
    AdManager.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERSTITIAL_ADS_ID, true);
    // Lets the ad load finish before the guide starts, so the last button finds it ready.
    idle();
    ActivityGuildLineBinding b = startGuide().binding;

    assertPage(1, b);
    b.btnStart1.performClick();
    assertPage(2, b);
    b.btnStart2.performClick();
    assertPage(3, b);
    b.btnStart3.performClick();
    assertPage(4, b);

    b.btnStart4.performClick();
    idle();
    Dialog ad = ShadowDialog.getLatestDialog();
    assertTrue("the interstitial shows", ad != null && ad.isShowing());
    // No screen starts while the ad is showing; MainActivity waits until it is dismissed.
    assertNull(shadowOf(app()).getNextStartedActivity());
    ad.dismiss();
    idle();
    assertMainStarted();
  }

  @Test
  public void skipJumpsToTheLastPageWhichGoesToMainWhenNoAdIsReady() {
    // No ad is loaded in this test, so the last button goes straight to MainActivity.
    ActivityGuildLineBinding b = startGuide().binding;

    b.tvSkip.performClick();
    assertPage(4, b);
    // Skip is hidden with INVISIBLE, which keeps its space in the layout, unlike the GONE pages.
    assertEquals(View.INVISIBLE, b.tvSkip.getVisibility());

    b.btnStart4.performClick();
    assertMainStarted();
  }
}

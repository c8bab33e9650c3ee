/*
 * Each test opens SettingActivity, clicks one control through its view binding and reads back what
 * the click caused: the next started intent, the latest toast, a preference or a log count. open
 * drains the intents started during setup, so next returns only what the click started. Review
 * requests are counted from log lines with the PlayCore tag that mention requestInAppReview.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.calbedor.timewarpscanfilter.ui.activity.GuildLineActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SettingActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SubSplashCustomActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen. Each control is clicked on the real SettingActivity and the
 * intent it starts is read back.
 */
public class SettingTest extends AppTestBase {

  /**
   * The data that the rating flow's view intent must carry.
   */
  private static final String STORE_PAGE = "market://details?id=com.calbedor.timewarpscanfilter";

  private SettingActivity open() {
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    idle();
    // Each call pops one queued intent, so the empty loop runs until the queue is empty.
    while (shadowOf(app()).getNextStartedActivity() != null) { }
    return activity;
  }

  /**
   * Pops the oldest intent that is still queued, or returns null when nothing was started.
   */
  private static Intent next() {
    return shadowOf(app()).getNextStartedActivity();
  }

  /** The Intent a chooser wraps. */
  private static Intent chosen(Intent chooser) {
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // Checks that the intent is a chooser, then returns the intent it wraps under EXTRA_INTENT.
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  /**
   * Counts log entries, so a test can tell whether a rating asked for an in-app review.
   */
  private static int reviewRequests() {
    int n = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
      if (item.msg.contains("requestInAppReview")) n++;
    }
    return n;
  }

  @Test
  public void firstHighRatingAsksForTheReviewLaterOnesOpenTheStorePage() {
    SettingActivity activity = open();
    activity.binding.ratingBar.setRating(5);
    activity.binding.btnRateNow.performClick();
    idle();
    // The first rating of 5 makes one review request and turns the first-review flag off.
    assertEquals(1, reviewRequests());
    assertFalse(PageMultiDexApplication.getPrefManager().getFirstReviewApp());
    // No verified Play Store on the test device: the review request fails and the store page opens.
    assertEquals(Uri.parse(STORE_PAGE), next().getData());

    // The flag is now off, so a rating of 4 makes no new request (the count stays 1) and opens the
    // store page directly.
    activity.binding.ratingBar.setRating(4);
    activity.binding.btnRateNow.performClick();
    idle();
    assertEquals(1, reviewRequests());
    Intent store = next();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals(Uri.parse(STORE_PAGE), store.getData());
  }

  @Test
  public void lowRatingThanksAndAsksNothing() {
    SettingActivity activity = open();
    activity.binding.ratingBar.setRating(3);
    activity.binding.btnRateNow.performClick();
    idle();
    // A rating of 3 only shows this toast: no intent is started, no review is requested and the
    // first-review flag stays true.
    assertEquals("Thank you for rating app", ShadowToast.getTextOfLatestToast());
    assertNull(next());
    assertEquals(0, reviewRequests());
    assertTrue(PageMultiDexApplication.getPrefManager().getFirstReviewApp());
  }

  @Test
  public void privacyPolicyOpensThePolicyUrl() {
    SettingActivity activity = open();
    activity.binding.btnPrivacyPolicy.performClick();
    Intent intent = next();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(Uri.parse(activity.getString(R.string.policy)), intent.getData());
  }

  @Test
  public void shareAppSharesTheStoreLink() {
    // The share goes through a chooser; chosen unwraps it before the action, type and text are
    // checked.
    open().binding.btnShareApp.performClick();
    Intent share = chosen(next());
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals("https://play.google.com/store/apps/details?id=com.calbedor.timewarpscanfilter",
        share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void contactUsMailsTheContactAddress() {
    SettingActivity activity = open();
    activity.binding.btnContactUs.performClick();
    Intent mail = chosen(next());
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    // The contact address comes from the contact_mail string resource, sent as a mailto URI.
    assertEquals(Uri.parse("mailto:" + activity.getString(R.string.contact_mail)), mail.getData());
  }

  @Test
  public void upgradeOpensTheOfferScreenOrTellsAVipSo() {
    SettingActivity activity = open();
    activity.binding.btnUpgradeNow.performClick();
    assertEquals(SubSplashCustomActivity.class.getName(), next().getComponent().getClassName());

    // Once the user is a VIP, the same button shows a toast instead of starting the offer screen.
    PageMultiDexApplication.setVipMember(true);
    activity.binding.btnUpgradeNow.performClick();
    assertNull(next());
    assertEquals(activity.getString(R.string.you_are_the_vip), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void howToUseOpensTheGuide() {
    open().binding.btnHowToUse.performClick();
    assertEquals(GuildLineActivity.class.getName(), next().getComponent().getClassName());
  }

  @Test
  public void backLeavesTheScreen() {
    SettingActivity activity = open();
    activity.binding.ivBack.performClick();
    // The back button finishes the activity rather than starting another screen.
    assertTrue(activity.isFinishing());
  }
}

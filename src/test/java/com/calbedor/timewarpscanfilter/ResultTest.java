/*
 * Walks a capture result from preview through save to share. Each test writes a three-byte file at
 * a path from MediaUtils and opens PreviewActivity with the path, type and scan direction as
 * extras. It then follows the started intents into SaveActivity or ShareActivity, building each
 * screen from the intent the previous one started. Share buttons are checked against FileProvider
 * URIs and target packages. Retry, and leaving without saving, are checked to delete a video. The
 * save screen's seek bar is checked against a prepared MediaPlayer.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.core.content.FileProvider;
import ads.manager.MediaUtils;
import com.calbedor.timewarpscanfilter.ui.activity.MainActivity;
import com.calbedor.timewarpscanfilter.ui.activity.PreviewActivity;
import com.calbedor.timewarpscanfilter.ui.activity.SaveActivity;
import com.calbedor.timewarpscanfilter.ui.activity.ShareActivity;
import com.calbedor.timewarpscanfilter.ui.activity.TimeWarpActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Preview, save and share a photo or video result. */
public class ResultTest extends AppTestBase {

  /**
   * As on a device, DCIM lies under the external storage root that the FileProvider shares; the
   * FileProvider's static cache of roots (those of an earlier test's folders) is emptied.
   */

  private static File resultFile(String path) throws Exception {
    File file = new File(path);
    // Three bytes are enough, because the tests only check that the file exists or is gone.
    Files.write(file.toPath(), new byte[] {1, 2, 3});
    return file;
  }

  private static Intent previewIntent(File file, int type, int direction) {
    return new Intent(app(), PreviewActivity.class).putExtra("FILE_PATH_SAVED", file.getPath())
        .putExtra("IMAGE_OR_VIDEO", type).putExtra("SCAN_DIRECTION", direction);
  }

  private static Intent nextStarted() {
    // Idles first, so that starts posted by a click are recorded before they are read.
    idle();
    return shadowOf(app()).getNextStartedActivity();
  }

  /** Taps each share button (2 s apart: the buttons share one 2 s tap guard) and checks its intent. */
  private static void checkShareButtons(Activity activity, File file) {
    // Every share intent must carry this same content URI for the file.
    Uri uri = FileProvider.getUriForFile(app(), "com.calbedor.timewarpscanfilter.provider", file);
    int[] buttons = {R.id.btn_facebook, R.id.btn_instagram, R.id.btn_twitter, R.id.btn_gmail, R.id.btn_more};
    // Null marks the last button, which sends through a chooser with no target package.
    String[] packages = {"com.facebook.katana", "com.instagram.android", "com.twitter.android",
        "com.google.android.gm", null};
    for (int i = 0; i < buttons.length; i++) {
      // Without this 2 s advance, every tap after the first would fall inside the shared guard and
      // start nothing.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
      activity.findViewById(buttons[i]).performClick();
      Intent sent = nextStarted();
      if (packages[i] == null) {
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        // Unwraps the chooser to the SEND intent it carries.
        sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
      }
      assertEquals(Intent.ACTION_SEND, sent.getAction());
      assertEquals(packages[i], sent.getPackage());
      assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
  }

  @Test
  public void photoResultSavesSharesAndScansMore() throws Exception {
    File photo = resultFile(MediaUtils.createImagePath());
    ActivityController<PreviewActivity> preview =
        Robolectric.buildActivity(PreviewActivity.class, previewIntent(photo, 256, 0)).setup();
    assertEquals(View.VISIBLE, preview.get().findViewById(R.id.iv_preview).getVisibility());

    preview.get().findViewById(R.id.btn_save).performClick();
    Intent save = nextStarted();
    // Pausing a photo preview after Save keeps the file, unlike the unsaved video case below.
    preview.pause();
    assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
    assertEquals(photo.getPath(), save.getStringExtra(PreviewActivity.FILE_SAVE_PATH));
    assertEquals(256, save.getIntExtra(PreviewActivity.MODEL_TYPE, -1));
    assertEquals(0, save.getIntExtra(PreviewActivity.DIRECTION, -1));
    assertTrue("a saved photo is kept", photo.exists());

    SaveActivity saved = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
    // The toast uses a custom view, so its text is read from R.id.tv_toast.
    TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
    assertEquals(app().getString(R.string.image_saved), toastText.getText().toString());
    checkShareButtons(saved, photo);

    saved.findViewById(R.id.btn_scan_more).performClick();
    Intent scanMore = nextStarted();
    assertEquals(TimeWarpActivity.class.getName(), scanMore.getComponent().getClassName());
    // Scan more passes the result's direction on, 0 in this case.
    assertEquals(0, scanMore.getIntExtra("TIME_WARP_DIRECTION", -1));

    saved.onBackPressed();
    assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void videoResultRetryDeletesTheFile() throws Exception {
    File video = resultFile(MediaUtils.createVideoPath());
    PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, previewIntent(video, 301, 1))
        .setup().get();
    assertEquals(View.VISIBLE, preview.findViewById(R.id.videoView).getVisibility());
    assertEquals(View.GONE, preview.findViewById(R.id.iv_preview).getVisibility());

    // Retry must finish the preview, delete the video and start nothing.
    preview.findViewById(R.id.btn_retry).performClick();
    assertTrue(preview.isFinishing());
    assertFalse("retry deletes the unsaved video", video.exists());
    assertNull("retry opens no screen", nextStarted());
  }

  @Test
  public void videoResultLeftUnsavedIsDeleted() throws Exception {
    File video = resultFile(MediaUtils.createVideoPath());
    // Pausing a video preview that was never saved must delete the file.
    Robolectric.buildActivity(PreviewActivity.class, previewIntent(video, 301, 1)).setup().pause();
    assertFalse(video.exists());
  }

  @Test
  public void videoResultSavesAndSharesFromShareScreen() throws Exception {
    File video = resultFile(MediaUtils.createVideoPath());
    PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, previewIntent(video, 301, 1))
        .setup().get();
    preview.findViewById(R.id.btn_save).performClick();
    Intent save = nextStarted();
    assertEquals(301, save.getIntExtra(PreviewActivity.MODEL_TYPE, -1));
    assertEquals(1, save.getIntExtra(PreviewActivity.DIRECTION, -1));

    SaveActivity saved = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
    assertEquals(View.VISIBLE, saved.findViewById(R.id.videoView).getVisibility());
    // Once the 10 s clip is prepared, the bar dragged to its middle seeks to 5 s.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(10_000, 0));
    // A MediaPlayer prepared from "clip", registered at 10 000 ms, is handed to the VideoView's
    // prepared listener, as the view itself would do.
    MediaPlayer player = new MediaPlayer();
    player.setDataSource("clip");
    player.prepare();
    shadowOf((VideoView) saved.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(player);
    SeekBar bar = saved.findViewById(R.id.seekBarPreviewVideo);
    bar.setProgress(5_000);
    // The screen seeks in onStopTrackingTouch: progress 5_000 of 10_000 moves the player to 5 000
    // ms.
    shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    idle();
    assertEquals(5_000, player.getCurrentPosition());
    saved.findViewById(R.id.btn_scan_more).performClick();
    // Direction 1 from the video preview reaches TimeWarpActivity.
    assertEquals(1, nextStarted().getIntExtra("TIME_WARP_DIRECTION", -1));

    // ShareActivity is opened directly, with the path under FILE_PATH_TO_SHARE.
    ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
        new Intent(app(), ShareActivity.class).putExtra(SaveActivity.FILE_PATH_TO_SHARE, video.getPath()))
        .setup().get();
    checkShareButtons(share, video);
  }
}

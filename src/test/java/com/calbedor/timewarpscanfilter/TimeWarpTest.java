/*
 * Drives TimeWarpActivity from countdown to saved file. The Rx schedulers are swapped, so the
 * countdown interval ticks only when countdownClock is advanced, and io and main-thread work runs
 * inline. Tests replace GpuCameraRecorder.frameSource with coloured frames that are timed from
 * scanStart. The main looper is advanced with runFor so the scan and the save can finish, and then
 * the intent for PreviewActivity is checked. After each test the Rx plugins and the frame source
 * are put back.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import ads.manager.GpuCameraRecorder;
import com.calbedor.timewarpscanfilter.ui.activity.PreviewActivity;
import com.calbedor.timewarpscanfilter.ui.activity.TimeWarpActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The time-warp camera. The countdown's interval runs on a test clock. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeWarpTest extends AppTestBase {
  /**
   * The original frame source, kept so restore can reinstate it and
   * aPauseWithoutAStopKeepsOneCamera can delegate to it.
   */
  private static final GpuCameraRecorder.FrameSource CAMERA = GpuCameraRecorder.frameSource;
  private final TestScheduler countdownClock = new TestScheduler();
  /** Main-looper time at which the countdown ended (the scan starts with the next frame). */
  private long scanStart = Long.MAX_VALUE / 2;

  @Before
  public void swapSchedulers() {
    // Computation work, which includes the countdown interval, runs on the test clock; io and
    // main-thread work runs at once on the calling thread.
    RxJavaPlugins.setComputationSchedulerHandler(s -> countdownClock);
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
  }

  @After
  public void restore() {
    // Resetting the plugins restores the normal schedulers for other test classes.
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
    GpuCameraRecorder.frameSource = CAMERA;
  }

  private ActivityController<TimeWarpActivity> open(int direction) {
    Intent intent = new Intent(app(), TimeWarpActivity.class).putExtra("TIME_WARP_DIRECTION", direction);
    return Robolectric.buildActivity(TimeWarpActivity.class, intent).setup();
  }

  /** Presses start and lets the countdown of the given timer run out. */
  private void startScan(TimeWarpActivity activity, int timerSeconds) {
    activity.findViewById(R.id.btnStart).performClick();
    // timerSeconds + 1 ticks end the countdown. A 0 s timer needs one tick; a 3 s timer needs
    // four, showing 3, 2, 1 and then 0.
    countdownClock.advanceTimeBy(timerSeconds + 1, TimeUnit.SECONDS);
    // The scan starts with the next frame, so colours are timed from this moment.
    scanStart = SystemClock.uptimeMillis();
  }

  private static void runFor(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Frames are red for the scan's first third, green for the second, blue after. */
  private Intent photoScan(int direction) {
    GpuCameraRecorder.frameSource = (facing, t) -> {
      Bitmap frame = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
      long elapsed = t - scanStart;
      // Each colour lasts 1700 ms of scan time, so a scan that keeps each line's frame leaves red,
      // green and blue bands in the scan's order.
      frame.eraseColor(elapsed < 1700 ? Color.RED : elapsed < 3400 ? Color.GREEN : Color.BLUE);
      return frame;
    };
    // Opened with the other direction: the radio button sets this one.
    TimeWarpActivity activity = open(1 - direction).get();
    activity.findViewById(direction == 1 ? R.id.rbVertical : R.id.rbHorizontal).performClick();
    // The mode click switches to a photo; without it the scan records video.
    activity.findViewById(R.id.tvModeCamera).performClick();
    startScan(activity, 0);
    // 5.5 s of looper time lets the scan end and the photo be saved.
    runFor(5500);
    Intent preview = shadowOf(app()).getNextStartedActivity();
    assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
    assertEquals(TimeWarpActivity.CAMERA_MODE, preview.getIntExtra(TimeWarpActivity.IMAGE_OR_VIDEO_MODE, 0));
    assertEquals(direction, preview.getIntExtra(TimeWarpActivity.SCAN_DIRECTION, -1));
    String path = preview.getStringExtra(TimeWarpActivity.FILE_PATH_SAVED);
    assertTrue(path, path.endsWith(".jpg") && path.startsWith(PageMultiDexApplication.getPrefManager().getSaveFolderPath()));
    // The saved photo has also been handed to the media scanner.
    assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    return preview;
  }

  private static int[] bands(String jpeg, boolean vertical) throws IOException {
    // Read as bytes: decodeFile's native stream needs java.io opened to Robolectric.
    byte[] bytes = Files.readAllBytes(new File(jpeg).toPath());
    Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    int[] bands = new int[3];
    for (int i = 0; i < 3; i++) {
      // Samples at 1/6, 3/6 and 5/6 of the scan axis, the middle of each band; a 90-pixel-high
      // image gives rows 15, 45 and 75.
      int pixel = vertical
          ? image.getPixel(image.getWidth() / 2, image.getHeight() * (2 * i + 1) / 6)
          : image.getPixel(image.getWidth() * (2 * i + 1) / 6, image.getHeight() / 2);
      int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
      // The loose limits absorb JPEG colour error. Any other colour is returned as the raw pixel,
      // so a failing assertion shows what was found.
      bands[i] = r > 200 && g < 60 && b < 60 ? Color.RED : g > 200 && r < 60 && b < 60 ? Color.GREEN
          : b > 200 && r < 60 && g < 60 ? Color.BLUE : pixel;
    }
    return bands;
  }

  @Test
  public void photoScanTopToBottomKeepsTheBandsFromTopDown() throws IOException {
    Intent preview = photoScan(1);
    int[] bands = bands(preview.getStringExtra(TimeWarpActivity.FILE_PATH_SAVED), true);
    assertEquals(Color.RED, bands[0]);
    assertEquals(Color.GREEN, bands[1]);
    assertEquals(Color.BLUE, bands[2]);
  }

  @Test
  public void photoScanLeftToRightKeepsTheBandsFromLeft() throws IOException {
    Intent preview = photoScan(0);
    int[] bands = bands(preview.getStringExtra(TimeWarpActivity.FILE_PATH_SAVED), false);
    assertEquals(Color.RED, bands[0]);
    assertEquals(Color.GREEN, bands[1]);
    assertEquals(Color.BLUE, bands[2]);
  }

  @Test
  public void videoScanWritesAFileAndOpensThePreview() {
    TimeWarpActivity activity = open(1).get();
    startScan(activity, 0);
    runFor(5500);
    Intent preview = shadowOf(app()).getNextStartedActivity();
    assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
    assertEquals(TimeWarpActivity.VIDEO_MODE, preview.getIntExtra(TimeWarpActivity.IMAGE_OR_VIDEO_MODE, 0));
    File video = new File(preview.getStringExtra(TimeWarpActivity.FILE_PATH_SAVED));
    assertTrue(video.getPath().endsWith(".mp4"));
    assertTrue(video.length() > 0);
    // The recorder has stopped by the time the preview starts.
    assertFalse(activity.gpuCameraRecorder.isRecording());
  }

  @Test
  public void threeSecondTimerCountsDownThenRecords() {
    TimeWarpActivity activity = open(1).get();
    activity.findViewById(R.id.rbTimer3s).performClick();
    activity.findViewById(R.id.btnStart).performClick();
    TextView number = activity.findViewById(R.id.tvTimeDelayNumber);
    // Each 1-second tick shows 3, then 2, then 1, with no recording yet. The fourth tick shows 0,
    // hides the number and starts recording.
    for (String shown : new String[] {"3", "2", "1"}) {
      countdownClock.advanceTimeBy(1, TimeUnit.SECONDS);
      assertEquals(View.VISIBLE, number.getVisibility());
      assertEquals(shown, number.getText().toString());
      assertFalse(activity.gpuCameraRecorder.isRecording());
    }
    countdownClock.advanceTimeBy(1, TimeUnit.SECONDS);
    assertEquals("0", number.getText().toString());
    assertEquals(View.GONE, number.getVisibility());
    assertTrue(activity.gpuCameraRecorder.isRecording());
  }

  @Test
  public void speedBarSetsTheScanDurationOfTheNextResume() {
    ActivityController<TimeWarpActivity> controller = open(1);
    TimeWarpActivity activity = controller.get();
    ((SeekBar) activity.findViewById(R.id.seekBarSpeed)).setProgress(4);
    // Progress 4 gives a 9-second scan, which takes effect after the stop and restart below.
    assertEquals("9s", ((TextView) activity.findViewById(R.id.tvSpeed)).getText().toString());
    controller.pause().stop().restart().resume();
    idle();
    activity.findViewById(R.id.tvModeCamera).performClick();
    startScan(activity, 0);
    runFor(8900);
    // No preview at 8.9 s and a preview by 9.1 s, so the scan lasted the 9 seconds set by the
    // speed bar.
    assertNull(shadowOf(app()).getNextStartedActivity());
    runFor(200);
    assertEquals(PreviewActivity.class.getName(),
        shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
  }

  // The flash button turns the rear camera's flash on, then off.
  @Test
  public void flashButtonTurnsTheRearFlashOnAndOff() {
    TimeWarpActivity activity = open(1).get();
    activity.findViewById(R.id.btnFlash).performClick();
    assertTrue(activity.gpuCameraRecorder.isFlashOn());
    activity.findViewById(R.id.btnFlash).performClick();
    assertFalse(activity.gpuCameraRecorder.isFlashOn());
  }

  // A pause without a stop (a system dialog) leaves one camera running on the resume.
  @Test
  public void aPauseWithoutAStopKeepsOneCamera() {
    // A one-element array, so the lambda can add to the count.
    int[] frames = {0};
    GpuCameraRecorder.frameSource = (facing, t) -> {
      frames[0]++;
      return CAMERA.frame(facing, t);
    };
    open(1).pause().resume();
    // The first 100 ms let the cameras settle; only the frames of the next 330 ms are counted.
    runFor(100);
    frames[0] = 0;
    runFor(330);
    // At most 11 frames in 330 ms; a second running camera would add its own frames to this count.
    assertTrue(frames[0] + " frames", frames[0] <= 11);
  }
}

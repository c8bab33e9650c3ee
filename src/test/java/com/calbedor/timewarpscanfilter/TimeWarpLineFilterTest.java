/*
 * Tests TimeWarpLineFilter by drawing solid-colour 40x20 frames at chosen timestamps with a
 * duration of 1000 ms. A listener records every progress value and counts onEnd calls. scan then
 * reads two opposite corners of the output to see which frame each side kept.
 */
package com.calbedor.timewarpscanfilter;

import static org.junit.Assert.assertEquals;

import ads.manager.TimeWarpLineFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The scan-line filter (progress, a single onEnd, the direction). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeWarpLineFilterTest extends AppTestBase {
  /**
   * JUnit makes a new instance for each test, so these records start empty every time.
   */
  private final List<Float> progress = new ArrayList<>();
  private int ends;

  private TimeWarpLineFilter filter(int direction) {
    TimeWarpLineFilter filter = new TimeWarpLineFilter();
    filter.setDirection(direction);
    filter.setDuration(1000);
    filter.setListener(new TimeWarpLineFilter.Listener() {
      @Override
      public void onProgress(float p) {
        progress.add(p);
      }

      @Override
      public void onEnd() {
        ends++;
      }
    });
    return filter;
  }

  private static Bitmap frame(int color) {
    Bitmap frame = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    frame.eraseColor(color);
    return frame;
  }

  @Test
  public void progressGoesFromZeroToOneAndEndsOnce() {
    TimeWarpLineFilter filter = filter(1);
    // Seven frames at 250 ms steps. The first draw at 5000 starts the clock, so progress is (t -
    // 5000) / 1000: 0, 0.25, 0.5, 0.75, 1. The draws at 6250 and 6500 add nothing, and onEnd fires
    // only once.
    for (long t = 5000; t <= 6500; t += 250) {
      filter.draw(frame(Color.RED), t);
    }
    assertEquals(Arrays.asList(0f, 0.25f, 0.5f, 0.75f, 1f), progress);
    assertEquals(1, ends);
  }

  /** Red at the start, green at half way, a live yellow frame, blue at the end, then white. */
  private static List<List<Integer>> scan(TimeWarpLineFilter filter, int x, int y) {
    List<List<Integer>> seen = new ArrayList<>();
    // Timestamps 0, 500, 501, 1000 and 1200 put the frames at the start, at half way, just after
    // half way, at the end and after the end.
    filter.draw(frame(Color.RED), 0);
    filter.draw(frame(Color.GREEN), 500);
    for (Bitmap output : new Bitmap[] {filter.draw(frame(Color.YELLOW), 501),
        filter.draw(frame(Color.BLUE), 1000), filter.draw(frame(Color.WHITE), 1200)}) {
      // Reads the pixel at (x, y) and at its mirror (39 - x, 19 - y) on the other side of the
      // frame.
      seen.add(Arrays.asList(output.getPixel(x, y), output.getPixel(39 - x, 19 - y)));
    }
    return seen;
  }

  @Test
  public void directionOneScansTopToBottomAndOthersLeftToRight() {
    // Top-right and bottom-left corners: the first half the line passed keeps green, the rest is
    // live until the line reaches it, then keeps the frame of that moment.
    assertEquals(Arrays.asList(Arrays.asList(Color.GREEN, Color.YELLOW), Arrays.asList(Color.GREEN, Color.BLUE),
        Arrays.asList(Color.GREEN, Color.BLUE)), scan(filter(1), 35, 2));
    // For direction 0 the points are (2, 18) and (37, 1), so the left side is the one the line
    // passed in its first half.
    assertEquals(Arrays.asList(Arrays.asList(Color.GREEN, Color.YELLOW), Arrays.asList(Color.GREEN, Color.BLUE),
        Arrays.asList(Color.GREEN, Color.BLUE)), scan(filter(0), 2, 18));
  }
}

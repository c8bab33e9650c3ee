/*
 * Keeps a frozen pixel buffer the size of the frame. On each draw it copies the newly passed band
 * of the live frame into that buffer, then pastes the whole frozen band over the live pixels
 * before building the output bitmap. Start time, size, buffer, line position and the ended flag
 * persist across calls, so frames must arrive in order from one source. A size change or
 * setDirection starts the scan over. When progress reaches 1, onEnd fires once, and later calls
 * return the frozen frame.
 */
package ads.manager;

import android.graphics.Bitmap;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;

/**
 * The time-warp scan. A line moves across the frame over {@code duration} ms, top to bottom for
 * direction TOP_TO_BOTTOM and left to right otherwise. Each row (or column) the line has passed keeps the
 * pixels of the frame in which the line reached it; the rest shows the live frame. The scan starts
 * with the first frame drawn after a reset.
 */
public class TimeWarpLineFilter {
    public interface Listener {
        void onProgress(float progress);

        void onEnd();
    }

    private Listener listener;
    private int direction = PageMultiDexApplication.TOP_TO_BOTTOM;
    private float duration = 5000f;

    private long startTime = -1;
    private int width;
    private int height;
    private int[] frozen;
    /**
     * Rows or columns already copied into frozen; this value never decreases during a scan.
     */
    private int reached;
    private boolean ended;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** TOP_TO_BOTTOM scans top to bottom, any other value left to right. A change restarts the scan. */
    public void setDirection(int direction) {
        this.direction = direction;
        startTime = -1;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /** Applies the scan to one live frame taken at {@code timeMs} and returns the output frame. */
    public Bitmap draw(Bitmap frame, long timeMs) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first frame after a reset, or a frame of a new size, restarts the scan with an empty
        // buffer at this frame's time.
        if (startTime < 0 || w != width || h != height) {
            startTime = timeMs;
            width = w;
            height = h;
            frozen = new int[w * h];
            reached = 0;
            ended = false;
        }
        if (ended) {
            // After the end the live frame is ignored. frozen was fully filled on the last
            // scanning frame, because progress 1 puts the line at h or w.
            return Bitmap.createBitmap(frozen, w, h, Bitmap.Config.ARGB_8888);
        }
        // Elapsed fraction, capped at 1; for example, 2500 ms into a 5000 ms scan gives 0.5, and
        // on a 1080-row frame that puts the line at row 540.
        float progress = Math.min(1f, (timeMs - startTime) / duration);
        boolean vertical = direction == PageMultiDexApplication.TOP_TO_BOTTOM;
        // A longer duration set mid-scan does not move the line back.
        int line = Math.max(reached, Math.round(progress * (vertical ? h : w)));
        // Rows or columns the line reached since the last frame keep this frame's pixels.
        if (vertical) {
            // Rows are contiguous in the array, so one copy stores the new band and a second copy
            // pastes rows 0 to line-1 over the live frame.
            System.arraycopy(pixels, reached * w, frozen, reached * w, (line - reached) * w);
            System.arraycopy(frozen, 0, pixels, 0, line * w);
        } else {
            // Columns are not contiguous, so each row copies its own slice of new columns and then
            // its frozen prefix.
            for (int y = 0; y < h; y++) {
                System.arraycopy(pixels, y * w + reached, frozen, y * w + reached, line - reached);
                System.arraycopy(frozen, y * w, pixels, y * w, line);
            }
        }
        reached = line;
        Bitmap output = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (listener != null) {
            // Reports time progress, not the line position, so the reported value can drop after a
            // longer duration is set while the line stays where it is.
            listener.onProgress(progress);
        }
        if (progress >= 1f) {
            ended = true;
            if (listener != null) {
                listener.onEnd();
            }
        }
        return output;
    }
}

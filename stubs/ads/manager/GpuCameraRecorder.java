// Stand-in for the GPU camera recorder (camera device, GL renderer and video encoder). No camera or
// GL exists here: it opens a stand-in camera that yields frames as Bitmaps on the main looper (about
// 30 a second), applies the brightness to them, runs each frame through the filter, shows the
// output on the SampleGLView, hands the current output to onCaptureScreen, and records the output
// frames to the given path (as a Motion-JPEG stream: there is no device encoder here).
package ads.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GpuCameraRecorder {
    /** The stand-in camera's picture; a test may set its own source of frames. */
    public interface FrameSource {
        Bitmap frame(CameraFacing facing, long timeMs);
    }

    public static FrameSource frameSource = (facing, timeMs) -> {
        // A plain picture whose colour changes with time.
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{(timeMs / 20) % 360, 0.6f, 0.8f}));
        return bitmap;
    };

    static final long FRAME_MS = 33;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SampleGLView glView;
    private final CameraRecorderListener listener;
    private final CameraFacing facing;
    private final boolean flashSupported;
    private boolean flashOn;
    private float brightness;

    private TimeWarpLineFilter filter;
    private boolean captureRequested;
    private OutputStream recording;
    private String recordingPath;

    private final Runnable frameLoop = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            Bitmap frame = applyBrightness(frameSource.frame(facing, now));
            Bitmap output = filter != null ? filter.draw(frame, now) : frame;
            glView.setFrame(output);
            if (recording != null) {
                output.compress(Bitmap.CompressFormat.JPEG, 90, recording);
            }
            if (captureRequested) {
                captureRequested = false;
                listener.onCaptureScreen(output);
            }
            handler.postDelayed(this, FRAME_MS);
        }
    };

    GpuCameraRecorder(SampleGLView glView, CameraRecorderListener listener, CameraFacing facing) {
        this.glView = glView;
        this.listener = listener;
        this.facing = facing;
        // The stand-in rear camera has a flash, the front one has none.
        this.flashSupported = facing == CameraFacing.BACK;
        handler.post(() -> listener.onGetFlashSupport(flashSupported));
        handler.post(frameLoop);
    }

    public boolean isFlashSupported() {
        return flashSupported;
    }

    public void turnOnFlash() {
        flashOn = true;
    }

    public void turnOffFlash() {
        flashOn = false;
    }

    /** Hands the flash state to the camera; the stand-in camera has no torch to set. */
    public void releaseFlashState() {
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void setFilter(TimeWarpLineFilter filter) {
        this.filter = filter;
    }

    /** The next output frame goes to onCaptureScreen. */
    public void captureScreen() {
        captureRequested = true;
    }

    public void startRecording(String path) {
        try {
            recording = new FileOutputStream(path);
            recordingPath = path;
            handler.post(listener::onRecordStart);
        } catch (IOException e) {
            handler.post(() -> listener.onError(e));
        }
    }

    public boolean isRecording() {
        return recording != null;
    }

    /** Closes the file; does nothing when not recording. */
    public void stopRecording() {
        if (recording == null) return;
        try {
            recording.close();
        } catch (IOException e) {
            handler.post(() -> listener.onError(e));
        }
        recording = null;
        String path = recordingPath;
        handler.post(listener::onRecordComplete);
        handler.post(() -> listener.onVideoFileReady(path));
    }

    /** Closes the camera; the camera thread's end is reported afterwards. */
    public void destroy() {
        handler.removeCallbacks(frameLoop);
        handler.post(listener::onCameraThreadFinish);
    }

    /** The stand-in camera has a fixed focus. */
    public void focusAt(float x, float y, int width, int height) {
    }

    /** -100 (darkest) to 100 (brightest); 0 leaves the picture as the camera gives it. */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    private Bitmap applyBrightness(Bitmap frame) {
        if (brightness == 0) return frame;
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        int offset = Math.round(brightness * 255 / 200);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + offset), clamp(Color.green(c) + offset), clamp(Color.blue(c) + offset));
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}

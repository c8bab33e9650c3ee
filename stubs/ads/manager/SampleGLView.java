// Stand-in for the camera preview view (a GLSurfaceView in the real camera + GL recorder). There is
// no GL here: a plain View that shows the recorder's latest output frame and reports taps.
package ads.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class SampleGLView extends View {
    public interface TouchListener {
        void onTouch(MotionEvent event, int width, int height);
    }

    private TouchListener touchListener;
    private Bitmap frame;
    private boolean paused;

    public SampleGLView(Context context) {
        super(context);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
            touchListener.onTouch(event, getWidth(), getHeight());
        }
        return true;
    }

    /** Stops showing frames, as pausing the GL view stops its rendering. */
    public void onPause() {
        paused = true;
    }

    void setFrame(Bitmap frame) {
        if (paused) return;
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}

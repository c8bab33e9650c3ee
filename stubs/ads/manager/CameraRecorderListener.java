// Stand-in for the camera recorder library's listener (part of the camera + GL recorder stand-in;
// see GpuCameraRecorder). Callbacks arrive on the main thread.
package ads.manager;

import android.graphics.Bitmap;

public interface CameraRecorderListener {
    void onGetFlashSupport(boolean flashSupport);

    void onRecordComplete();

    void onRecordStart();

    void onError(Exception exception);

    void onCameraThreadFinish();

    void onVideoFileReady(String fileName);

    void onCaptureScreen(Bitmap bitmap);
}

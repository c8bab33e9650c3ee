// Stand-in for the camera recorder library's builder (part of the camera + GL recorder stand-in;
// see GpuCameraRecorder).
package ads.manager;

import android.app.Activity;

/**
 * The activity is ignored in this stub, while the library's builder keeps it for opening the
 * camera.
 */
public class GpuCameraRecorderBuilder {
    private final SampleGLView glView;
    private CameraRecorderListener listener;
    private CameraFacing cameraFacing = CameraFacing.BACK;

    public GpuCameraRecorderBuilder(Activity activity, SampleGLView glView) {
        this.glView = glView;
    }

    public GpuCameraRecorderBuilder setListener(CameraRecorderListener listener) {
        this.listener = listener;
        return this;
    }

    public GpuCameraRecorderBuilder setCameraFacing(CameraFacing cameraFacing) {
        this.cameraFacing = cameraFacing;
        return this;
    }

    public GpuCameraRecorder build() {
        return new GpuCameraRecorder(glView, listener, cameraFacing);
    }
}

// Stand-in for the camera recorder library's lens-facing enum (part of the camera + GL recorder
// stand-in; see GpuCameraRecorder).
package ads.manager;

public enum CameraFacing {
    BACK,
    FRONT
}

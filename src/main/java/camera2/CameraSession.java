/*
 * Opening the camera drives a chain of callbacks. onOpened wraps the pipeline's source texture in
 * a 1920x1080 surface and creates a capture session for it; onConfigured builds a preview request
 * targeting that surface; startPreview sets its focus mode and makes it repeat. Every failure
 * along the chain, and a disconnect or device error, ends in closeCamera, while session callbacks
 * and the repeating request run on the host's update handler and the host's started flag is set
 * once the repeating request is accepted.
 */
package camera2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import com.prideza.reality.app.pipeline.android.Camera2CameraPipeline;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The camera2 session of the camera2 pipeline: once the camera opens, it streams a repeating preview
 * into the pipeline's source texture, focusing automatically when the configuration asks for it.
 */
public final class CameraSession {
  private static final int PREVIEW_WIDTH = 1920;
  private static final int PREVIEW_HEIGHT = 1080;

  public final Context context;
  public final Camera2CameraPipeline pipeline;
  public final AtomicBoolean open = new AtomicBoolean();
  public String cameraId;
  public int sensorOrientation;
  public boolean autoFocus;
  public boolean re_start_session;
  public CameraDevice cameraDevice;
  public CameraCaptureSession captureSession;
  public CaptureRequest.Builder previewRequest;
  private SurfaceTexture surfaceTexture;
  private Surface surface;

  public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
    @Override
    public void onOpened(CameraDevice camera) {
      logMessage("onOpened");
      cameraDevice = camera;
      // The camera writes into the pipeline's GL texture through this SurfaceTexture, and the
      // default buffer size fixes the preview frame size.
      surfaceTexture = new SurfaceTexture(pipeline.getSourceTexture());
      surfaceTexture.setDefaultBufferSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
      surface = new Surface(surfaceTexture);
      try {
        // The session has a single output surface.
        camera.createCaptureSession(Collections.singletonList(surface), sessionCallback,
            pipeline.host.updateHandler);
      } catch (CameraAccessException e) {
        closeCamera();
      }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
      logMessage("onDisconnected");
      closeCamera();
    }

    @Override
    public void onError(CameraDevice camera, int error) {
      logMessage("onError " + error);
      closeCamera();
    }
  };

  private final CameraCaptureSession.StateCallback sessionCallback =
      new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {
          captureSession = session;
          try {
            // The session is kept first so that startPreview and closeCamera can reach it.
            previewRequest = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
          } catch (CameraAccessException e) {
            closeCamera();
            return;
          }
          previewRequest.addTarget(surface);
          startPreview(previewRequest);
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
          logMessage("onConfigureFailed");
          closeCamera();
        }
      };

  public CameraSession(Context context, Camera2CameraPipeline pipeline) {
    this.context = context;
    this.pipeline = pipeline;
  }

  /** Formats a log line; the result is not emitted. */
  public static void logMessage(String message) {
    Thread thread = Thread.currentThread();
    String.format("[CameraSession] %d (\"%s\") %s", thread.getId(), thread.getName(), message);
  }

  /** Streams the request, with the focus mode that autoFocus selects. */
  public void startPreview(CaptureRequest.Builder request) {
    // autoFocus true selects continuous picture focus; false turns autofocus off.
    request.set(CaptureRequest.CONTROL_AF_MODE, autoFocus
        ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_OFF);
    try {
      captureSession.setRepeatingRequest(request.build(), null, pipeline.host.updateHandler);
      pipeline.host.started.set(true);
    } catch (CameraAccessException e) {
      closeCamera();
    }
  }

  /**
   * Closes the session before the device, then the surface and its texture, setting each to null
   * so a second call skips them. surface and surfaceTexture are made together in onOpened, so one
   * check covers both.
   */
  public void closeCamera() {
    logMessage("closeCamera");
    if (captureSession != null) {
      captureSession.close();
      captureSession = null;
    }
    if (cameraDevice != null) {
      cameraDevice.close();
      cameraDevice = null;
    }
    if (surface != null) {
      surface.release();
      surfaceTexture.release();
      surface = null;
    }
    open.set(false);
  }
}

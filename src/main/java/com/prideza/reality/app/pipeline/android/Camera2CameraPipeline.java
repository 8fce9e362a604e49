/*
 * Drives the first camera that does not face the front through camera2, with a CameraSession
 * created in the constructor doing the camera work. resume selects that camera, reads its sensor
 * orientation and opens it with callbacks on the host's update handler. pause closes the camera,
 * and destroy pauses first if the camera was opened, then closes the session and drops it.
 * configure keeps configurations that carry pointer 0; when pointer 3 is present, it updates
 * autofocus and restarts the preview on a live capture session.
 */
package com.prideza.reality.app.pipeline.android;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.util.Log;

import camera2.CameraSession;

import org.capnproto.MessageBuilder;

import schema.ArrayType;
import schema.ConfigBuilder;
import schema.Schemas;

/** Camera pipeline that drives the back camera through the camera2 API. */
public final class Camera2CameraPipeline extends base.PipelineBase {

  /**
   * Set true only after openCamera returns without throwing; destroy reads it to decide whether to
   * pause first.
   */
  public boolean cameraOpened = false;
  public final Context context;
  public CameraSession cameraController;
  public ArrayType config;

  public Camera2CameraPipeline(Context context, PipelineHost host) {
    super(host);
    this.context = context;

    CameraSession.logMessage("create");
    cameraController = new CameraSession(context, this);

    // Read the default config from a fresh message.
    MessageBuilder messageBuilder = new MessageBuilder();
    config = messageBuilder.getRoot(Schemas.rootType).asReader();
  }

  /** Formats a log line; the result is not emitted. */
  public static void logMessage(String message) {
    String formatString = "[GlCameraPipelineC8] %d (\"%s\") %s";
    Thread thread = Thread.currentThread();
    String.format(formatString, thread.getId(), thread.getName(), message);
  }

  @Override
  public final void configure(ArrayType configuration) {
    logMessage("configure");

    if (!configuration.isPointerFieldNull(0)) {
      config = configuration;
    }

    // When pointer 3 is present, camera settings bool 0 becomes the autofocus flag. If a capture
    // session exists, its repeating capture is stopped and the preview is restarted with the
    // stored request; a failed stop only logs a warning and the restart still happens.
    if (!configuration.isPointerFieldNull(3)) {
      CameraSession cameraSession = cameraController;
      cameraSession.autoFocus = configuration.getCameraSettings().getBoolField(0);
      CameraCaptureSession captureSession = cameraSession.captureSession;
      if (captureSession != null) {
        try {
          captureSession.stopRepeating();
        } catch (CameraAccessException e) {
          Log.w("8thWallJava", "Unable to stop all repeating captures");
        }
        cameraSession.startPreview(cameraSession.previewRequest);
        cameraSession.re_start_session = true;
      }
    }
  }

  @Override
  public final void destroy() {
    logMessage("destroy");
    if (cameraOpened) {
      pause();
    }
    CameraSession cameraSession = cameraController;
    if (cameraSession != null) {
      CameraSession.logMessage("destroy");
      if (cameraSession.open.get()) {
        cameraSession.closeCamera();
      }
      // pause and resume dereference this field without a null check, so neither may be called
      // after destroy.
      cameraController = null;
    }
  }

  @Override
  public final void pause() {
    logMessage("pause");
    cameraController.closeCamera();
    cameraOpened = false;
  }

  @Override
  public final void resume() {
    logMessage("resume");
    CameraSession cameraSession = cameraController;
    CameraSession.logMessage("resume");
    cameraSession.open.set(true);
    CameraSession.logMessage("openCamera");
    CameraManager cameraManager = (CameraManager) cameraSession.context.getSystemService(Context.CAMERA_SERVICE);

    // Pick the first camera that does not face the front.
    String backCameraId = null;
    // Cameras whose LENS_FACING is null are skipped as well. If none qualifies, or the listing
    // throws, cameraId is stored as null.
    try {
      String[] cameraIdArr = cameraManager.getCameraIdList();
      int length = cameraIdArr.length;
      for (int i = 0; i < length; i++) {
        String cameraId = cameraIdArr[i];
        Integer lensFacing = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
        if (lensFacing != null && lensFacing != CameraMetadata.LENS_FACING_FRONT) {
          backCameraId = cameraId;
          break;
        }
      }
    } catch (CameraAccessException e) {
      e.printStackTrace();
    }
    cameraSession.cameraId = backCameraId;

    try {
      cameraSession.sensorOrientation =
              ((CameraManager) cameraSession.context.getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics(cameraSession.cameraId).get(
                      CameraCharacteristics.SENSOR_ORIENTATION).intValue();
    } catch (CameraAccessException e) {
      throw new RuntimeException("Error querying camera sensor orientation", e);
    }
    CameraManager cameraManager2 = (CameraManager) cameraSession.context.getSystemService(Context.CAMERA_SERVICE);
    try {
      // The state callback runs on the host's update handler. If opening fails, the method returns
      // without setting cameraOpened, although the session's open flag was already set to true
      // above.
      cameraManager2.openCamera(cameraSession.cameraId, cameraSession.stateCallback,
          cameraSession.pipeline.host.updateHandler);
    } catch (CameraAccessException e2) {
      e2.printStackTrace();
      return;
    }

    cameraOpened = true;
  }

  public final int getSourceTexture() {
    return GlCameraPipelineJni.getSourceTexture();
  }
}

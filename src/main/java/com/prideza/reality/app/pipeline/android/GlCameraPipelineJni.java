/*
 * Declares the static native methods behind the camera pipeline. The class is abstract and
 * package-private, so only code in this package calls these statics.
 */
package com.prideza.reality.app.pipeline.android;

import java.nio.ByteBuffer;

abstract class GlCameraPipelineJni {

  // Initialize XR
  public static native void newXRAndroid();

  public static native void deleteXRAndroid();

  public static native void resume();

  public static native void pause();

  public static native int getSourceTexture();

  public static native void initializeCameraPipeline(
      int cameraRotation, int isFrontCameraUsed);

  /**
   * ExternalContextTask passes either the native or the plain handle of the pipeline context here.
   */
  public static native void createCaptureContext(long contextHandle);

  public static native void destroyCaptureContext();

  /**
   * The transform arrives as a float array and the request as a ByteBuffer; the result is read
   * later through executeStagedRealityRequest.
   */
  public static native void processGlFrameAndStageRequest(
      float[] transform2d, ByteBuffer frameRequest);

  public static native ByteBuffer executeStagedRealityRequest();
}

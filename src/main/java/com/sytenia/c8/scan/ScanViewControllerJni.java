package com.sytenia.c8.scan;

import java.nio.ByteBuffer;

abstract class ScanViewControllerJni {

  // Create/destroy renderer.

  /** Creates the renderer instance. */
  public static native void newRenderer();
  /** Deletes the renderer instance. */
  public static native void deleteRenderer();

  // Initialize the native dispatcher.
  public static native void initializeDispatcher();

  public static native void setSurfaceSize(java.nio.ByteBuffer displaySize);

  public static native void gotTouches(java.nio.ByteBuffer touches);

  // Rendering

  /** Notifies the native side that the camera has resumed. */
  public static native void onCameraResume();

  public static native void setModelById(String modelId, String validationToken);

  public static native void setModel(String modelId, java.nio.ByteBuffer modelData);

  public static native java.nio.ByteBuffer renderTexture();

  public static native void setCaptureMode(int captureMode, int frameGeneration);

  public static native String startScan(java.nio.ByteBuffer scanConfig);

  public static native String stopScan();

  public static native String getGlRenderer();
}

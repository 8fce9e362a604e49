// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a session on the
// modelled device. It opens where ArCoreApk finds ARCore installed, takes a config, and while resumed
// gives a frame per update: the camera at the device's pose (identity until the device is placed),
// the intrinsics of its 1920x1080 camera with a 60 degree horizontal field of view, and a blank
// camera image, in which nothing is detected (no planes, images or feature points) and the light
// intensity is 0. With depth on, each frame has a blank depth image. A BLOCKING update waits for the
// camera's next frame (30 a second).
package com.google.ar.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.util.Size;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.SessionPausedException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class Session {
  private static final int WIDTH = 1920;
  private static final int HEIGHT = 1080;
  private static final double FIELD_OF_VIEW_DEGREES = 60;
  private static final int DEPTH_WIDTH = 160;
  private static final int DEPTH_HEIGHT = 90;
  private static final long FRAME_NANOS = 1_000_000_000L / 30;

  private final CameraConfig cameraConfig = new CameraConfig(new Size(WIDTH, HEIGHT));
  private Config config = new Config(this);
  private boolean resumed;
  private long lastFrameNanos;
  private Pose devicePose = Pose.IDENTITY;
  private int cameraTextureName;
  private int displayRotation;
  private int displayWidth;
  private int displayHeight;

  public Session(Context context)
      throws UnavailableArcoreNotInstalledException, UnavailableDeviceNotCompatibleException {
    switch (ArCoreApk.getInstance().checkAvailability(context)) {
      case UNSUPPORTED_DEVICE_NOT_CAPABLE:
        throw new UnavailableDeviceNotCompatibleException();
      case SUPPORTED_NOT_INSTALLED:
        throw new UnavailableArcoreNotInstalledException();
      default:
        break;
    }
  }

  public synchronized void configure(Config config) {
    this.config = config;
  }

  public CameraConfig getCameraConfig() {
    return cameraConfig;
  }

  public void setCameraTextureName(int textureName) {
    cameraTextureName = textureName;
  }

  public void setDisplayGeometry(int rotation, int width, int height) {
    displayRotation = rotation;
    displayWidth = width;
    displayHeight = height;
  }

  /** The modelled device measures depth. */
  public boolean isDepthModeSupported(Config.DepthMode mode) {
    return true;
  }

  public synchronized void resume() throws CameraNotAvailableException {
    resumed = true;
  }

  public synchronized void pause() {
    resumed = false;
  }

  /** Places the modelled device: its camera has this pose in the world from the next frame on. */
  public synchronized void setDevicePose(Pose pose) {
    devicePose = pose;
  }

  public synchronized Frame update() throws CameraNotAvailableException {
    if (!resumed) {
      throw new SessionPausedException();
    }
    long now = System.nanoTime();
    if (config.getUpdateMode() == Config.UpdateMode.BLOCKING && now < lastFrameNanos + FRAME_NANOS) {
      try {
        Thread.sleep((lastFrameNanos + FRAME_NANOS - now) / 1_000_000);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      now = System.nanoTime();
    }
    lastFrameNanos = now;
    float focal = (float) (WIDTH / 2 / Math.tan(Math.toRadians(FIELD_OF_VIEW_DEGREES / 2)));
    CameraIntrinsics intrinsics = new CameraIntrinsics(
        new float[] {focal, focal}, new float[] {WIDTH / 2f, HEIGHT / 2f}, new int[] {WIDTH, HEIGHT});
    Camera camera = new Camera(devicePose, devicePose, intrinsics, TrackingState.TRACKING,
        TrackingFailureReason.NONE);
    boolean lightEstimated = config.getLightEstimationMode() != Config.LightEstimationMode.DISABLED;
    LightEstimate light = new LightEstimate(
        lightEstimated ? LightEstimate.State.VALID : LightEstimate.State.NOT_VALID, 0);
    BlankImage depth = config.getDepthMode() == Config.DepthMode.DISABLED
        ? null : new BlankImage(ImageFormat.DEPTH16, DEPTH_WIDTH, DEPTH_HEIGHT, 2, now);
    return new Frame(now, camera, Collections.emptyList(), devicePose, light,
        new PointCloud(FloatBuffer.allocate(0), IntBuffer.allocate(0)), depth);
  }

  /** No anchors: nothing in this session makes one. */
  public Collection<Anchor> getAllAnchors() {
    return new ArrayList<>();
  }

  /** Nothing is detected in the blank camera image. */
  public <T extends Trackable> Collection<T> getAllTrackables(Class<T> filterType) {
    return new ArrayList<>();
  }
}

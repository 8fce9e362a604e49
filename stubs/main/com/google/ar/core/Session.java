// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a session on the
// modelled device. It opens where ArCoreApk finds ARCore installed, takes a config, and while resumed
// gives a frame per update: the camera at the device's pose (identity until the device is placed),
// the intrinsics of its 1920x1080 camera with a 60 degree horizontal field of view, and a blank
// camera image, in which nothing is detected (no planes, images or feature points) and the light
// intensity is 0. With depth on, each frame has a depth image: blank, or a wall at sceneDepthMillis. A
// BLOCKING update waits for the camera's next frame (30 a second).
package com.google.ar.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.util.Size;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.SessionPausedException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Session {
  private static final int WIDTH = 1920;
  private static final int HEIGHT = 1080;
  private static final double FIELD_OF_VIEW_DEGREES = 60;
  private static final int DEPTH_WIDTH = 160;
  private static final int DEPTH_HEIGHT = 90;
  private static final long FRAME_NANOS = 1_000_000_000L / 30;

  private CameraConfig cameraConfig = new CameraConfig(new Size(WIDTH, HEIGHT));
  private Config config = new Config(this);
  private boolean resumed;
  private long lastFrameNanos;
  /** The modelled scene: a wall this many millimetres ahead of the camera (0: nothing in sight). */
  public static volatile short sceneDepthMillis;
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

  /** The back camera gives CPU images of 640x480, 1280x720 or its full 1920x1080. */
  public List<CameraConfig> getSupportedCameraConfigs(CameraConfigFilter filter) {
    List<CameraConfig> configs = new ArrayList<>();
    if (filter.getFacingDirection() == CameraConfig.FacingDirection.BACK) {
      for (Size size : new Size[] {new Size(640, 480), new Size(1280, 720), new Size(WIDTH, HEIGHT)}) {
        configs.add(new CameraConfig(new Size(WIDTH, HEIGHT), size));
      }
    }
    return configs;
  }

  public synchronized void setCameraConfig(CameraConfig cameraConfig) {
    this.cameraConfig = cameraConfig;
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

  public synchronized void close() {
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
    int width = cameraConfig.getImageSize().getWidth();
    int height = cameraConfig.getImageSize().getHeight();
    float focal = (float) (width / 2 / Math.tan(Math.toRadians(FIELD_OF_VIEW_DEGREES / 2)));
    CameraIntrinsics intrinsics = new CameraIntrinsics(
        new float[] {focal, focal}, new float[] {width / 2f, height / 2f}, new int[] {width, height});
    Camera camera = new Camera(devicePose, devicePose, intrinsics, TrackingState.TRACKING,
        TrackingFailureReason.NONE);
    boolean lightEstimated = config.getLightEstimationMode() != Config.LightEstimationMode.DISABLED;
    LightEstimate light = new LightEstimate(
        lightEstimated ? LightEstimate.State.VALID : LightEstimate.State.NOT_VALID, 0);
    BlankImage depth = config.getDepthMode() == Config.DepthMode.DISABLED
        ? null : new BlankImage(ImageFormat.DEPTH16, DEPTH_WIDTH, DEPTH_HEIGHT, 2, now);
    if (depth != null && sceneDepthMillis != 0) {
      ByteBuffer pixels = depth.getPlanes()[0].getBuffer().order(ByteOrder.LITTLE_ENDIAN);
      while (pixels.hasRemaining()) {
        pixels.putShort(sceneDepthMillis);
      }
    }
    Frame frame = new Frame(now, camera, Collections.emptyList(), devicePose, light,
        new PointCloud(FloatBuffer.allocate(0), IntBuffer.allocate(0)), depth);
    frame.cameraImage = new BlankImage(ImageFormat.YUV_420_888, width, height, 1, now);
    return frame;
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

package com.prideza.reality.app.pipeline.android;

import C4.q_2;

import M4.e_2;

import android.content.Context;
import android.media.Image;
import android.os.AsyncTask;
import android.os.Handler;

import arcore.ArCoreSession;
import arcore.SessionRunnable;

import arframe.FrameData;

import callbacks.ResultCallback;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.AugmentedImage;
import com.google.ar.core.Camera;
import com.google.ar.core.CameraIntrinsics;
import com.google.ar.core.Config;
import com.google.ar.core.Frame;
import com.google.ar.core.LightEstimate;
import com.google.ar.core.Plane;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.FatalException;
import com.google.ar.core.exceptions.UnavailableException;

import dispatch.Dispatcher;

import events.Event;
import events.EventTypes;

import geometry.GeometryTypes;
import geometry.PaddingType;
import geometry.Rotation;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import lookup.DataEnumLookup;

import messaging.MessageBuilder;

import p9.i_2;
import p9.j_2;
import p9.l_2;

import poses.PoseWriter;

import realitydata.AugmentedImageEntry;
import realitydata.CameraData;
import realitydata.DeviceInfo;
import realitydata.LightData;
import realitydata.PlaneEntry;
import realitydata.PointEntry;
import realitydata.PoseData;
import realitydata.RealityTypes;
import realitydata.TimestampData;

import schema.ArrayType;
import schema.ConfigBuilder;
import schema.ImageSize;
import schema.Schemas;
import schema.SetType;

/** Camera pipeline that takes its frames from an ARCore session. */
public final class ArCoreCameraPipeline extends base.PipelineBase {

  public final ArrayList<ArrayType> pendingConfigs = new ArrayList<>();

  public final Context context;
  public ArCoreSession arSession;
  public ArrayType config;

  public ArCoreCameraPipeline(Context context, PipelineHost pipelineHost) {
    super(pipelineHost);
    this.context = context;
    // Allocate the root pointer of a fresh message and read the default config from it.
    l_2 messageBuilder = new l_2();
    Lb.b_2 rootType = Schemas.rootType;
    p9.a_2 rootSegment = (p9.a_2) messageBuilder.a.get(0);
    j_2 rootPointer;
    if (rootSegment.d == 0) {
      int location = rootSegment.b(1);
      if (location == -1) {
        throw new Error("could not allocate root pointer");
      }
      if (location != 0) {
        throw new Error("First allocated word of new segment was not at offset 0");
      }
      rootPointer = new j_2(location, rootSegment);
    } else {
      rootPointer = new j_2(0, rootSegment);
    }
    p9.a_2 pointerSegment = rootPointer.a;
    config = ((ConfigBuilder) rootType.d(rootPointer.b, 0, pointerSegment)).asReader();
  }

  /** Formats a log line; the result is not emitted. */
  public static void logMessage(String message) {
    String formatString = "[GlCameraPipelineARCore] %d (\"%s\") %s";
    Thread thread = Thread.currentThread();
    String.format(formatString, thread.getId(), thread.getName(), message);
  }

  @Override
  public final void configure(ArrayType configuration) {
    if (!configuration.hasField(0)) {
      config = configuration;
    }
    if (arSession != null) {
      arSession.configure(configuration);
    } else {
      pendingConfigs.add(configuration);
    }
  }

  @Override
  public final void destroy() {
    logMessage("destroy");
    ArCoreSession currentSession = arSession;
    if (currentSession != null) {
      if (currentSession.running.get()) {
        currentSession.stop();
      }
      AsyncTask pendingTask = currentSession.pendingTask;
      if (pendingTask != null) {
        pendingTask.cancel(true);
        currentSession.pendingTask = null;
      }
    }
  }

  @Override
  public final void pause() {
    logMessage("pause");
    if (arSession != null) {
      arSession.stop();
    }
  }

  @Override
  public final void resume() {
    logMessage("resume");
    if (arSession == null) {
      ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(context);
      Objects.toString(availability);
      try {
        Session session = new Session(context);
        Config config = new Config(session);
        config.setCloudAnchorMode(Config.CloudAnchorMode.DISABLED);
        config.setLightEstimationMode(Config.LightEstimationMode.AMBIENT_INTENSITY);
        config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL);
        config.setUpdateMode(Config.UpdateMode.BLOCKING);
        config.setFocusMode(Config.FocusMode.FIXED);
        arSession = new ArCoreSession(config, session);
      } catch (UnavailableException e) {
        throw new RuntimeException("Attempting to use ARCore when it is not installed.", e);
      } catch (FatalException e) {
        throw new RuntimeException("Fatal exception when attempting to use ARCore.", e);
      } catch (Exception e) {
        throw new RuntimeException("General exception when attempting to use ARCore.", e);
      }
      arSession.pipeline = this;
      Iterator<ArrayType> iterator = pendingConfigs.iterator();
      while (iterator.hasNext()) {
        arSession.configure(iterator.next());
      }
      pendingConfigs.clear();
    }
    ArCoreSession currentSession = arSession;
    Handler handler = ((PipelineHost) currentSession.pipeline.host).handler;
    SessionRunnable startRunnable = new SessionRunnable(0);
    startRunnable.session = currentSession;
    handler.post(startRunnable);
  }

  public final int getSourceTexture() {
    return GlCameraPipelineJni.getSourceTexture();
  }

  public final void updateFrame(FrameData frameData) {
    MessageBuilder mb = new MessageBuilder(5);
    SetType sharedFrame = (SetType) mb.readRoot(Schemas.framePayload);
    p9.c_2 response = sharedFrame.getResponse();
    CameraData initializedCameraData =
        (CameraData) RealityTypes.cameraDataType.d(response.c + 4, 0, response.a);
    if (Dispatcher.instance == null) {
      Dispatcher.instance = new Dispatcher(new DataEnumLookup(6), 21);
    }
    Dispatcher dispatcher = Dispatcher.instance;
    Lb.b_2 eventType = EventTypes.eventType;
    int framePointers = sharedFrame.c;
    p9.a_2 frameSegment = sharedFrame.a;
    dispatcher.enqueue((Event) eventType.i(framePointers + 4, frameSegment));

    ArrayType currentConfig = config;
    if (currentConfig != null) {
      e_2.k(frameSegment, framePointers + 3, currentConfig);
    }
    com.bumptech.glide.f_2.a(
        (DeviceInfo) RealityTypes.deviceInfoType.i(framePointers + 5, frameSegment), context);
    Frame frame = (Frame) frameData.frame;
    Camera camera = frame.getCamera();

    p9.c_2 cameraFrame = sharedFrame.getResponse().getCameraFrame();
    ((TimestampData) RealityTypes.timestampType.i(cameraFrame.c, cameraFrame.a))
        .d(0, frame.getTimestamp());

    CameraIntrinsics cameraIntrinsics = camera.getTextureIntrinsics();
    int[] imageDimensions = cameraIntrinsics.getImageDimensions();
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().c(0, imageDimensions[1]);
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().c(1, imageDimensions[0]);
    float[] principalPoint = cameraIntrinsics.getPrincipalPoint();
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().b(principalPoint[1], 2);
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().b(principalPoint[0], 3);
    float[] focalLength = cameraIntrinsics.getFocalLength();
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().b(focalLength[1], 4);
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().b(focalLength[0], 5);

    Lb.b_2 rootType = Schemas.rootType;
    p9.c_2 cameraConfig =
        ((ConfigBuilder) rootType.i(framePointers + 3, frameSegment)).getCameraConfig();
    Lb.b_2 imageSizeType = Schemas.imageSizeType;
    ((ImageSize) imageSizeType.i(cameraConfig.c, cameraConfig.a)).c(0, imageDimensions[1]);
    p9.c_2 cameraConfigAgain =
        ((ConfigBuilder) rootType.i(framePointers + 3, frameSegment)).getCameraConfig();
    ((ImageSize) imageSizeType.i(cameraConfigAgain.c, cameraConfigAgain.a))
        .c(1, imageDimensions[0]);
    sharedFrame.getResponse().getCameraFrame().c(0, 90);

    TrackingState trackingState = camera.getTrackingState();
    Lb.b_2 rotationType = GeometryTypes.rotationType;
    Lb.b_2 poseType = RealityTypes.poseType;
    Lb.b_2 positionType = GeometryTypes.positionType;
    if (trackingState == TrackingState.TRACKING) {
      Pose displayOrientedPose = camera.getDisplayOrientedPose();
      p9.c_2 cameraState = sharedFrame.getResponse().getCameraData();
      p9.c_2 cameraPose = (PoseData) poseType.i(cameraState.c, cameraState.a);
      PoseWriter.setPosition(displayOrientedPose.tx(),
          displayOrientedPose.ty(),
          displayOrientedPose.tz(),
          (PaddingType) positionType.i(cameraPose.c + 1, cameraPose.a));
      p9.c_2 cameraStateAgain = sharedFrame.getResponse().getCameraData();
      p9.c_2 cameraPoseAgain = (PoseData) poseType.i(cameraStateAgain.c, cameraStateAgain.a);
      PoseWriter.setRotation(displayOrientedPose.qw(),
          displayOrientedPose.qx(),
          displayOrientedPose.qy(),
          displayOrientedPose.qz(),
          (Rotation) rotationType.i(cameraPoseAgain.c, cameraPoseAgain.a));
    }

    switch (camera.getTrackingState()) {
      case TRACKING:
        sharedFrame.getResponse().getCameraData().e(0, (short) 1);
        break;
      case PAUSED:
        sharedFrame.getResponse().getCameraData().e(0, (short) 2);
        break;
      case STOPPED:
        sharedFrame.getResponse().getCameraData().e(0, (short) 3);
        break;
    }

    switch (camera.getTrackingFailureReason()) {
      case NONE:
        sharedFrame.getResponse().getCameraData().setReason(7);
        break;
      case BAD_STATE:
        sharedFrame.getResponse().getCameraData().setReason(2);
        break;
      case INSUFFICIENT_LIGHT:
        sharedFrame.getResponse().getCameraData().setReason(6);
        break;
      case EXCESSIVE_MOTION:
        sharedFrame.getResponse().getCameraData().setReason(4);
        break;
      case INSUFFICIENT_FEATURES:
        sharedFrame.getResponse().getCameraData().setReason(5);
        break;
      case CAMERA_UNAVAILABLE:
        sharedFrame.getResponse().getCameraData().setReason(3);
        break;
    }

    if (camera.getTrackingState() == TrackingState.TRACKING) {
      Pose androidSensorPose = frame.getAndroidSensorPose();
      p9.c_2 cameraState = sharedFrame.getResponse().getCameraData();
      p9.c_2 sensorPose = (PoseData) poseType.i(cameraState.c + 6, cameraState.a);
      PoseWriter.setPosition(androidSensorPose.tx(),
          androidSensorPose.ty(),
          androidSensorPose.tz(),
          (PaddingType) positionType.i(sensorPose.c + 1, sensorPose.a));
      p9.c_2 cameraStateAgain = sharedFrame.getResponse().getCameraData();
      p9.c_2 sensorPoseAgain = (PoseData) poseType.i(cameraStateAgain.c + 6, cameraStateAgain.a);
      PoseWriter.setRotation(androidSensorPose.qw(),
          androidSensorPose.qx(),
          androidSensorPose.qy(),
          androidSensorPose.qz(),
          (Rotation) rotationType.i(sensorPoseAgain.c, sensorPoseAgain.a));
    }

    CameraData cameraData = sharedFrame.getResponse().getCameraData();

    LightEstimate lightEstimate = frame.getLightEstimate();
    LightEstimate.State lightState = lightEstimate.getState();
    p9.a_2 cameraSegment = cameraData.a;
    int cameraPointers = cameraData.c;
    if (lightState == LightEstimate.State.VALID) {
      ((LightData) RealityTypes.lightType.i(cameraPointers + 1, cameraSegment))
          .b(lightEstimate.getPixelIntensity(), 0);
    }

    Collection<AugmentedImage> updatedAugmentedImages =
        (Collection<AugmentedImage>) frameData.updatedAugmentedImages;
    if (!updatedAugmentedImages.isEmpty()) {
      ArrayList<AugmentedImage> activeImages = new ArrayList<>(updatedAugmentedImages.size());
      Iterator<AugmentedImage> iterator = updatedAugmentedImages.iterator();
      while (iterator.hasNext()) {
        AugmentedImage augmentedImage = iterator.next();
        if (augmentedImage.getTrackingState() == TrackingState.TRACKING) {
          activeImages.add(augmentedImage);
        }
      }
      if (!activeImages.isEmpty()) {
        int numImages = activeImages.size();
        p9.d_2 augmentedImageList = (p9.d_2) RealityTypes.augmentedImageListType.c(
            cameraPointers + 5, numImages, cameraSegment);
        int i = 0;
        Iterator<AugmentedImage> iterator2 = activeImages.iterator();
        while (iterator2.hasNext()) {
          AugmentedImage augmentedImage = iterator2.next();
          AugmentedImageEntry augmentedImageEntry =
              (AugmentedImageEntry) augmentedImageList.a(augmentedImageList.w, i);
          Pose centerPose = augmentedImage.getCenterPose();
          p9.a_2 entrySegment = augmentedImageEntry.a;
          int entryPointers = augmentedImageEntry.c;
          p9.c_2 entryPose = (PoseData) poseType.i(entryPointers, entrySegment);
          PoseWriter.setPosition(centerPose.tx(), centerPose.ty(), centerPose.tz(),
              (PaddingType) positionType.i(entryPose.c + 1, entryPose.a));
          p9.c_2 entryPoseAgain = (PoseData) poseType.i(entryPointers, entrySegment);
          PoseWriter.setRotation(centerPose.qw(), centerPose.qx(), centerPose.qy(), centerPose.qz(),
              (Rotation) rotationType.i(entryPoseAgain.c, entryPoseAgain.a));

          PoseWriter.setPosition(
              augmentedImage.getExtentX(),
              0.f,
              augmentedImage.getExtentZ(),
              (PaddingType) positionType.i(entryPointers + 2, entrySegment));
          augmentedImageEntry.c(0, augmentedImage.hashCode());
          String name = augmentedImage.getName();
          i_2 nameSlot = new i_2(name);
          int nameLength = nameSlot.d;
          i_2 targetString = e_2.B(entryPointers + 1, nameLength, entrySegment);
          ByteBuffer source = nameSlot.b.duplicate();
          source.position(0);
          source.limit(nameLength);
          int targetOffset = targetString.c;
          ByteBuffer dest = targetString.b;
          dest.position(targetOffset);
          dest.put(source);
          AugmentedImage.TrackingMethod trackingMethod = augmentedImage.getTrackingMethod();
          switch (trackingMethod) {
            case FULL_TRACKING:
              augmentedImageEntry.e(2, (short) 1);
              break;
            case LAST_KNOWN_POSE:
              augmentedImageEntry.e(2, (short) 2);
              break;
            case NOT_TRACKING:
              augmentedImageEntry.e(2, (short) 3);
              break;
          }
          i++;
        }
      }
    }

    Collection<Plane> allPlanes = (Collection<Plane>) frameData.allPlanes;
    if (!allPlanes.isEmpty()) {
      int numPlanesToSend = Math.min(allPlanes.size(), 15);
      p9.d_2 planeList = (p9.d_2) RealityTypes.planeListType.c(
          cameraPointers + 2, numPlanesToSend, cameraSegment);
      int planeIndex = 0;
      Iterator<Plane> iterator = allPlanes.iterator();
      while (iterator.hasNext()) {
        Plane nextPlane = iterator.next();
        PlaneEntry planeEntry = (PlaneEntry) planeList.a(planeList.w, planeIndex);
        Pose centerPose = nextPlane.getCenterPose();
        p9.a_2 entrySegment = planeEntry.a;
        int entryPointers = planeEntry.c;
        p9.c_2 entryPose = (PoseData) poseType.i(entryPointers, entrySegment);
        PoseWriter.setPosition(centerPose.tx(), centerPose.ty(), centerPose.tz(),
            (PaddingType) positionType.i(entryPose.c + 1, entryPose.a));
        p9.c_2 entryPoseAgain = (PoseData) poseType.i(entryPointers, entrySegment);
        PoseWriter.setRotation(centerPose.qw(), centerPose.qx(), centerPose.qy(), centerPose.qz(),
            (Rotation) rotationType.i(entryPoseAgain.c, entryPoseAgain.a));

        PoseWriter.setPosition(
            nextPlane.getExtentX(),
            0.f,
            nextPlane.getExtentZ(),
            (PaddingType) positionType.i(entryPointers + 1, entrySegment));
        FloatBuffer polygon = nextPlane.getPolygon();
        int pointCount = polygon.remaining() / 2;
        p9.d_2 vertexList = (p9.d_2) GeometryTypes.positionListType.c(
            entryPointers + 2, pointCount, entrySegment);
        int position = polygon.position();
        for (int i2 = 0; polygon.hasRemaining(); i2++) {
          PaddingType currentVertex = (PaddingType) vertexList.a(vertexList.w, i2);
          currentVertex.b(polygon.get(), 0);
          currentVertex.b(polygon.get(), 2);
        }
        polygon.position(position);
        planeEntry.c(0, nextPlane.hashCode());
        Plane.Type planeType = nextPlane.getType();
        switch (planeType) {
          case HORIZONTAL_DOWNWARD_FACING:
          case HORIZONTAL_UPWARD_FACING:
            planeEntry.e(2, (short) 1);
            break;
          case VERTICAL:
            planeEntry.e(2, (short) 2);
            break;
          default:
            planeEntry.e(2, (short) 0);
            break;
        }
        planeIndex++;
        if (planeIndex == 15) {
          break;
        }
      }
    }

    PointCloud pointCloud = frame.acquirePointCloud();
    FloatBuffer cloudPoints = pointCloud.getPoints();
    IntBuffer cloudIds = pointCloud.getIds();
    int numPoints = cloudPoints.remaining() / 4;
    p9.d_2 pointsList = (p9.d_2) RealityTypes.pointListType.c(
        cameraPointers + 4, numPoints, cameraSegment);
    for (int i3 = 0; cloudPoints.hasRemaining(); i3++) {
      Lb.b_2 elementType = pointsList.w;
      PointEntry point = (PointEntry) pointsList.a(elementType, i3);
      PaddingType position = (PaddingType) positionType.i(point.c, point.a);
      position.b(cloudPoints.get(), 0);
      position.b(cloudPoints.get(), 1);
      position.b(cloudPoints.get(), 2);
      ((PointEntry) pointsList.a(elementType, i3)).b(cloudPoints.get(), 0);
      ((PointEntry) pointsList.a(elementType, i3)).c(1, cloudIds.get());
    }
    pointCloud.release();

    ArrayType depthConfig = config;
    if (depthConfig != null && depthConfig.getOptions().hasBit(2)) {
      Image acquireDepthImage16Bits = null;
      try {
        acquireDepthImage16Bits = frame.acquireDepthImage16Bits();
        cameraData.getDepthImage16().c(1, acquireDepthImage16Bits.getWidth());
        cameraData.getDepthImage16().c(0, acquireDepthImage16Bits.getHeight());

        int strideBytes = 2 * acquireDepthImage16Bits.getWidth();
        cameraData.getDepthImage16().c(2, strideBytes);
        p9.c_2 depthImage = cameraData.getDepthImage16();
        int depthByteCount =
            2 * acquireDepthImage16Bits.getWidth() * acquireDepthImage16Bits.getHeight();
        e_2.m(depthImage.c, depthByteCount, depthImage.a);
        Image.Plane cameraPlane = acquireDepthImage16Bits.getPlanes()[0];
        int cameraPixelStride = cameraPlane.getPixelStride();
        int cameraRowStride = cameraPlane.getRowStride();
        ByteBuffer planeBuffer = cameraPlane.getBuffer();
        p9.c_2 depthImageForData = cameraData.getDepthImage16();
        i_2 depthBufferSlot = e_2.n(depthImageForData.c, depthImageForData.a);
        ByteBuffer duplicate = depthBufferSlot.b.duplicate();
        duplicate.position(depthBufferSlot.c);
        ByteBuffer slice = duplicate.slice();
        slice.limit(depthBufferSlot.d);

        int offset = 0;
        for (int y = 0; y < acquireDepthImage16Bits.getHeight(); y++) {
          int writeIndex = offset;
          for (int x = 0; x < acquireDepthImage16Bits.getWidth(); x++) {
            slice.putShort(planeBuffer.getShort(writeIndex));
            writeIndex += cameraPixelStride;
          }
          offset += cameraRowStride;
        }
      } catch (Exception e) {
        // do nothing
      } finally {
        if (acquireDepthImage16Bits != null) {
          acquireDepthImage16Bits.close();
        }
      }
    }

    // Write the 16 projection values as a list of four-byte elements.
    float[] projectionMatrix = (float[]) frameData.projectionMatrix;
    long bitsPerElement = g3.c_2.k((byte) 4);
    q_2 allocation =
        e_2.e(cameraPointers + 3, cameraSegment, e_2.d(16 * bitsPerElement), (byte) 1);
    p9.b_2 listSegment = (p9.a_2) allocation.c;
    j_2.e(listSegment.a, allocation.b, (byte) 4, 16);
    int listStart = allocation.a << 3;
    for (int i4 = 0; i4 < 16; i4++) {
      float value = projectionMatrix[i4];
      int byteOffset = (int) (i4 * bitsPerElement / 8L) + listStart;
      listSegment.a.putFloat(byteOffset, value);
    }

    ResultCallback onResult = new ResultCallback(mb, 13);
    float[] projectionMatrixFloatArray = new float[16];
    projectionMatrixFloatArray[1] = -1.0f;
    projectionMatrixFloatArray[4] = 1.0f;
    projectionMatrixFloatArray[10] = 1.0f;
    projectionMatrixFloatArray[13] = 1.0f;
    projectionMatrixFloatArray[15] = 1.0f;
    ((PipelineHost) host).setProjection(projectionMatrixFloatArray, onResult);
  }

}

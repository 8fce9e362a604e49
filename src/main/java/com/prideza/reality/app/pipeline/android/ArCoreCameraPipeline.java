/*
 * Builds one Cap'n Proto frame message from each ARCore frame and passes it to the host for
 * staging. The lifecycle methods manage an ArCoreSensor that is created on the first resume.
 * Configurations that arrive before the sensor exists wait in pendingConfigs and are replayed once
 * it is built. After that, resume posts a SensorTask for the sensor onto the host's update
 * handler. For each frame, updateFrame copies intrinsics, poses, tracking codes, light, tracked
 * augmented images, at most 15 planes, the point cloud, optional 16-bit depth and the projection
 * matrix into a single message. It then hands the message to host.stageFrame with a fixed texture
 * transform; the config field written by configure is copied into every frame and supplies the
 * depth flag.
 */
package com.prideza.reality.app.pipeline.android;

import android.content.Context;
import android.media.Image;
import android.os.AsyncTask;
import android.os.Handler;

import ar.ArCoreSensor;
import ar.SensorTask;

import app.data.system.SensorFrame;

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

import app.dispatch.Dispatcher;

import events.EventTypes;

import geometry.GeometryTypes;
import geometry.PaddingType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import app.analytics.DataEnumLookup;

import org.capnproto.Data;
import org.capnproto.MessageBuilder;
import org.capnproto.PrimitiveList;
import org.capnproto.Text;

import poses.PoseWriter;

import realitydata.AugmentedImageEntry;
import realitydata.CameraData;
import realitydata.PlaneEntry;
import realitydata.PointEntry;
import realitydata.RealityTypes;

import schema.ArrayType;
import schema.Schemas;
import schema.SetType;
import schema.StructBuilderBase;

/** Camera pipeline that takes its frames from an ARCore session. */
public final class ArCoreCameraPipeline extends base.PipelineBase {

  /**
   * Holds configurations received while arSession is still null; resume applies them in arrival
   * order, then clears the list so each one is applied exactly once.
   */
  public final ArrayList<ArrayType> pendingConfigs = new ArrayList<>();

  public final Context context;
  /**
   * Null until the first resume; configure, pause and destroy all check it before use.
   */
  public ArCoreSensor arSession;
  /**
   * The last configuration whose pointer field 0 was set, or the default from the constructor;
   * updateFrame copies it into each frame and reads its depth flag.
   */
  public ArrayType config;

  public ArCoreCameraPipeline(Context context, PipelineHost pipelineHost) {
    super(pipelineHost);
    this.context = context;
    // Read the default config from a fresh message.
    MessageBuilder messageBuilder = new MessageBuilder();
    // Reading the root of a new, empty builder gives a reader whose fields all hold schema
    // defaults, so updateFrame has a config to copy before any configure call.
    config = messageBuilder.getRoot(Schemas.rootType).asReader();
  }

  /** Formats a log line; the result is not emitted. */
  public static void logMessage(String message) {
    String formatString = "[GlCameraPipelineARCore] %d (\"%s\") %s";
    Thread thread = Thread.currentThread();
    String.format(formatString, thread.getId(), thread.getName(), message);
  }

  @Override
  public final void configure(ArrayType configuration) {
    // Only a configuration with pointer field 0 replaces the stored config, but every
    // configuration, partial ones included, is still forwarded to the sensor or queued.
    if (!configuration.isPointerFieldNull(0)) {
      config = configuration;
    }
    if (arSession != null) {
      arSession.applyConfig(configuration);
    } else {
      pendingConfigs.add(configuration);
    }
  }

  @Override
  public final void destroy() {
    logMessage("destroy");
    // Reading the field once into a local keeps every check below on the same sensor instance.
    ArCoreSensor currentSession = arSession;
    if (currentSession != null) {
      // stopSession is called only while the running flag is set.
      if (currentSession.running.get()) {
        currentSession.stopSession();
      }
      // cancel(true) lets an interrupt reach a loader task that is already running; clearing the
      // field means a second destroy finds no task to cancel.
      AsyncTask pendingTask = currentSession.loaderTask;
      if (pendingTask != null) {
        pendingTask.cancel(true);
        currentSession.loaderTask = null;
      }
    }
  }

  @Override
  public final void pause() {
    logMessage("pause");
    if (arSession != null) {
      // The sensor is kept rather than cleared, so a later resume reuses it instead of creating a
      // new ARCore session.
      arSession.stopSession();
    }
  }

  @Override
  public final void resume() {
    logMessage("resume");
    if (arSession == null) {
      ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(context);
      Objects.toString(availability);
      try {
        // Each failure from creating the Session or Config is rethrown unchecked, with a message
        // chosen by exception type; the specific catches must stay ahead of the generic Exception
        // catch.
        Session session = new Session(context);
        Config config = new Config(session);
        config.setCloudAnchorMode(Config.CloudAnchorMode.DISABLED);
        config.setLightEstimationMode(Config.LightEstimationMode.AMBIENT_INTENSITY);
        config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL);
        // In BLOCKING mode, ARCore's update call waits for a new camera frame before it returns.
        config.setUpdateMode(Config.UpdateMode.BLOCKING);
        config.setFocusMode(Config.FocusMode.FIXED);
        // The session uses ambient-intensity light estimation, which updateFrame reads as pixel
        // intensity, and finds both horizontal and vertical planes, which the plane type mapping
        // encodes.
        arSession = new ArCoreSensor(config, session);
      } catch (UnavailableException e) {
        throw new RuntimeException("Attempting to use ARCore when it is not installed.", e);
      } catch (FatalException e) {
        throw new RuntimeException("Fatal exception when attempting to use ARCore.", e);
      } catch (Exception e) {
        throw new RuntimeException("General exception when attempting to use ARCore.", e);
      }
      // This back-reference must be set before the task is posted, because the handler lookup
      // below goes through pipelineView to reach the host.
      arSession.pipelineView = this;
      Iterator<ArrayType> iterator = pendingConfigs.iterator();
      while (iterator.hasNext()) {
        arSession.applyConfig(iterator.next());
      }
      pendingConfigs.clear();
    }
    ArCoreSensor currentSession = arSession;
    Handler handler = currentSession.pipelineView.host.updateHandler;
    SensorTask startRunnable = new SensorTask(0);
    startRunnable.owner = currentSession;
    // The task is posted on every resume, including when the sensor already existed from an
    // earlier pause.
    handler.post(startRunnable);
  }

  public final int getSourceTexture() {
    return GlCameraPipelineJni.getSourceTexture();
  }

  /**
   * Expects frameData.frame to be an ARCore Frame, the two collections to hold AugmentedImage and
   * Plane objects, and projectionMatrix to be a float array of at least 16 values; other types
   * fail the casts. Each call builds a new message.
   */
  public final void updateFrame(SensorFrame frameData) {
    MessageBuilder mb = new MessageBuilder();
    SetType sharedFrame = mb.initRoot(Schemas.framePayload);
    StructBuilderBase response = sharedFrame.getResponse();
    CameraData initializedCameraData =
        response.getPointerField(RealityTypes.cameraDataType, 4);
    // The dispatcher is created lazily on the first frame and then shared through the static
    // Dispatcher.instance.
    if (Dispatcher.instance == null) {
      Dispatcher.instance = new Dispatcher(new DataEnumLookup(6), 21);
    }
    Dispatcher dispatcher = Dispatcher.instance;
    var eventType = EventTypes.eventType;
    dispatcher.enqueue(sharedFrame.getPointerField(eventType, 4));

    ArrayType currentConfig = config;
    if (currentConfig != null) {
      // The stored config is copied into root pointer 3 of the frame, so the image-size writes
      // below change this frame's copy and not the config field.
      sharedFrame.setPointerField(Schemas.rootType, 3, currentConfig);
    }
    realitydata.DeviceInfoFiller.fill(
        sharedFrame.getPointerField(RealityTypes.deviceInfoType, 5), context);
    Frame frame = (Frame) frameData.frame;
    Camera camera = frame.getCamera();

    StructBuilderBase cameraFrame = sharedFrame.getResponse().getCameraFrame();
    cameraFrame.getPointerField(RealityTypes.timestampType, 0)
        .setLongField(0, frame.getTimestamp());

    CameraIntrinsics cameraIntrinsics = camera.getTextureIntrinsics();
    int[] imageDimensions = cameraIntrinsics.getImageDimensions();
    // Width and height are written swapped: ARCore returns dimensions as {width, height}, so for
    // {640, 480} field 0 gets 480 and field 1 gets 640. The principal point and focal length below
    // swap x and y the same way.
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().setIntField(0, imageDimensions[1]);
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().setIntField(1, imageDimensions[0]);
    float[] principalPoint = cameraIntrinsics.getPrincipalPoint();
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().setFloatField(2, principalPoint[1]);
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().setFloatField(3, principalPoint[0]);
    float[] focalLength = cameraIntrinsics.getFocalLength();
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().setFloatField(4, focalLength[1]);
    sharedFrame.getResponse().getCameraFrame().getIntrinsics().setFloatField(5, focalLength[0]);

    var rootType = Schemas.rootType;
    StructBuilderBase cameraConfig =
        sharedFrame.getPointerField(rootType, 3).getCameraConfig();
    var imageSizeType = Schemas.imageSizeType;
    // Camera config image size uses the same swapped order as the intrinsics, with height in field
    // 0 and width in field 1.
    cameraConfig.getPointerField(imageSizeType, 0).setIntField(0, imageDimensions[1]);
    StructBuilderBase cameraConfigAgain =
        sharedFrame.getPointerField(rootType, 3).getCameraConfig();
    cameraConfigAgain.getPointerField(imageSizeType, 0)
        .setIntField(1, imageDimensions[0]);
    sharedFrame.getResponse().getCameraFrame().setIntField(0, 90);

    TrackingState trackingState = camera.getTrackingState();
    var rotationType = GeometryTypes.rotationType;
    var poseType = RealityTypes.poseType;
    var positionType = GeometryTypes.positionType;
    // The display-oriented pose is written only while tracking, so in other states the pose fields
    // keep their defaults. Position goes to pose pointer 1 and rotation to pointer 0, in w, x, y,
    // z order.
    if (trackingState == TrackingState.TRACKING) {
      Pose displayOrientedPose = camera.getDisplayOrientedPose();
      StructBuilderBase cameraState = sharedFrame.getResponse().getCameraData();
      StructBuilderBase cameraPose = cameraState.getPointerField(poseType, 0);
      PoseWriter.setPosition(displayOrientedPose.tx(),
          displayOrientedPose.ty(),
          displayOrientedPose.tz(),
          cameraPose.getPointerField(positionType, 1));
      StructBuilderBase cameraStateAgain = sharedFrame.getResponse().getCameraData();
      StructBuilderBase cameraPoseAgain = cameraStateAgain.getPointerField(poseType, 0);
      PoseWriter.setRotation(displayOrientedPose.qw(),
          displayOrientedPose.qx(),
          displayOrientedPose.qy(),
          displayOrientedPose.qz(),
          cameraPoseAgain.getPointerField(rotationType, 0));
    }

    // Tracking state codes are TRACKING 1, PAUSED 2 and STOPPED 3; there is no default branch, so
    // any other value leaves the field at 0.
    switch (camera.getTrackingState()) {
      case TRACKING:
        sharedFrame.getResponse().getCameraData().setShortField(0, (short) 1);
        break;
      case PAUSED:
        sharedFrame.getResponse().getCameraData().setShortField(0, (short) 2);
        break;
      case STOPPED:
        sharedFrame.getResponse().getCameraData().setShortField(0, (short) 3);
        break;
    }

    // Failure reason codes are NONE 7, BAD_STATE 2, CAMERA_UNAVAILABLE 3, EXCESSIVE_MOTION 4,
    // INSUFFICIENT_FEATURES 5 and INSUFFICIENT_LIGHT 6.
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

    // The Android sensor pose is stored in camera data pose pointer 6, again only while tracking.
    if (camera.getTrackingState() == TrackingState.TRACKING) {
      Pose androidSensorPose = frame.getAndroidSensorPose();
      StructBuilderBase cameraState = sharedFrame.getResponse().getCameraData();
      StructBuilderBase sensorPose = cameraState.getPointerField(poseType, 6);
      PoseWriter.setPosition(androidSensorPose.tx(),
          androidSensorPose.ty(),
          androidSensorPose.tz(),
          sensorPose.getPointerField(positionType, 1));
      StructBuilderBase cameraStateAgain = sharedFrame.getResponse().getCameraData();
      StructBuilderBase sensorPoseAgain = cameraStateAgain.getPointerField(poseType, 6);
      PoseWriter.setRotation(androidSensorPose.qw(),
          androidSensorPose.qx(),
          androidSensorPose.qy(),
          androidSensorPose.qz(),
          sensorPoseAgain.getPointerField(rotationType, 0));
    }

    CameraData cameraData = sharedFrame.getResponse().getCameraData();

    LightEstimate lightEstimate = frame.getLightEstimate();
    LightEstimate.State lightState = lightEstimate.getState();
    // Pixel intensity is written only for a VALID estimate; otherwise the light struct is left
    // untouched.
    if (lightState == LightEstimate.State.VALID) {
      cameraData.getPointerField(RealityTypes.lightType, 1)
          .setFloatField(0, lightEstimate.getPixelIntensity());
    }

    Collection<AugmentedImage> updatedAugmentedImages =
        (Collection<AugmentedImage>) frameData.updatedAugmentedImages;
    // Two passes are used: the first keeps only images that are currently TRACKING, so the list
    // can be allocated at the exact size. For example, 3 updated images with 2 tracking give a
    // list of 2 filled at indices 0 and 1.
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
        var augmentedImageList = cameraData.initPointerField(
            RealityTypes.augmentedImageListType, 5, numImages);
        int i = 0;
        Iterator<AugmentedImage> iterator2 = activeImages.iterator();
        while (iterator2.hasNext()) {
          AugmentedImage augmentedImage = iterator2.next();
          AugmentedImageEntry augmentedImageEntry =
              augmentedImageList.get(i);
          Pose centerPose = augmentedImage.getCenterPose();
          StructBuilderBase entryPose = augmentedImageEntry.getPointerField(poseType, 0);
          PoseWriter.setPosition(centerPose.tx(), centerPose.ty(), centerPose.tz(),
              entryPose.getPointerField(positionType, 1));
          StructBuilderBase entryPoseAgain = augmentedImageEntry.getPointerField(poseType, 0);
          PoseWriter.setRotation(centerPose.qw(), centerPose.qx(), centerPose.qy(), centerPose.qz(),
              entryPoseAgain.getPointerField(rotationType, 0));

          // The image extent is stored as a position in entry pointer 2, as (extentX, 0, extentZ).
          PoseWriter.setPosition(
              augmentedImage.getExtentX(),
              0.f,
              augmentedImage.getExtentZ(),
              augmentedImageEntry.getPointerField(positionType, 2));
          // The image's hashCode serves as the entry's integer id.
          augmentedImageEntry.setIntField(0, augmentedImage.hashCode());
          String name = augmentedImage.getName();
          // The name is turned into encoded bytes with their length. The target text is allocated
          // at that length, and the bytes are copied in at the builder's offset. The duplicate
          // leaves the reader's buffer position unchanged.
          Text.Reader nameSlot = new Text.Reader(name);
          int nameLength = nameSlot.size;
          Text.Builder targetString = augmentedImageEntry.initPointerField(Text.factory, 1, nameLength);
          ByteBuffer source = nameSlot.buffer.duplicate();
          source.position(0);
          source.limit(nameLength);
          int targetOffset = targetString.offset;
          ByteBuffer dest = targetString.buffer;
          dest.position(targetOffset);
          dest.put(source);
          AugmentedImage.TrackingMethod trackingMethod = augmentedImage.getTrackingMethod();
          // Tracking method codes are FULL_TRACKING 1, LAST_KNOWN_POSE 2 and NOT_TRACKING 3.
          switch (trackingMethod) {
            case FULL_TRACKING:
              augmentedImageEntry.setShortField(2, (short) 1);
              break;
            case LAST_KNOWN_POSE:
              augmentedImageEntry.setShortField(2, (short) 2);
              break;
            case NOT_TRACKING:
              augmentedImageEntry.setShortField(2, (short) 3);
              break;
          }
          i++;
        }
      }
    }

    Collection<Plane> allPlanes = (Collection<Plane>) frameData.allPlanes;
    if (!allPlanes.isEmpty()) {
      // Planes are capped at 15: the list is sized min(count, 15) and the loop breaks after the
      // fifteenth entry. For example, 20 planes send the first 15 in iteration order.
      int numPlanesToSend = Math.min(allPlanes.size(), 15);
      var planeList = cameraData.initPointerField(
          RealityTypes.planeListType, 2, numPlanesToSend);
      int planeIndex = 0;
      Iterator<Plane> iterator = allPlanes.iterator();
      while (iterator.hasNext()) {
        Plane nextPlane = iterator.next();
        PlaneEntry planeEntry = planeList.get(planeIndex);
        Pose centerPose = nextPlane.getCenterPose();
        StructBuilderBase entryPose = planeEntry.getPointerField(poseType, 0);
        PoseWriter.setPosition(centerPose.tx(), centerPose.ty(), centerPose.tz(),
            entryPose.getPointerField(positionType, 1));
        StructBuilderBase entryPoseAgain = planeEntry.getPointerField(poseType, 0);
        PoseWriter.setRotation(centerPose.qw(), centerPose.qx(), centerPose.qy(), centerPose.qz(),
            entryPoseAgain.getPointerField(rotationType, 0));

        // The plane extent is written directly on the entry's position pointer 1 as (extentX, 0,
        // extentZ), separate from the center pose's position.
        PoseWriter.setPosition(
            nextPlane.getExtentX(),
            0.f,
            nextPlane.getExtentZ(),
            planeEntry.getPointerField(positionType, 1));
        FloatBuffer polygon = nextPlane.getPolygon();
        // The polygon holds x, z pairs, so 8 remaining floats give 4 vertices. Each vertex stores
        // x in float field 0 and z in float field 2, and field 1 stays zero.
        int pointCount = polygon.remaining() / 2;
        var vertexList = planeEntry.initPointerField(
            GeometryTypes.positionListType, 2, pointCount);
        int position = polygon.position();
        for (int i2 = 0; polygon.hasRemaining(); i2++) {
          PaddingType currentVertex = vertexList.get(i2);
          currentVertex.setFloatField(0, polygon.get());
          currentVertex.setFloatField(2, polygon.get());
        }
        // Puts the buffer position back where it was before the loop read the polygon.
        polygon.position(position);
        planeEntry.setIntField(0, nextPlane.hashCode());
        Plane.Type planeType = nextPlane.getType();
        // Both horizontal orientations map to 1, VERTICAL maps to 2, and any other type maps to 0.
        switch (planeType) {
          case HORIZONTAL_DOWNWARD_FACING:
          case HORIZONTAL_UPWARD_FACING:
            planeEntry.setShortField(2, (short) 1);
            break;
          case VERTICAL:
            planeEntry.setShortField(2, (short) 2);
            break;
          default:
            planeEntry.setShortField(2, (short) 0);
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
    // ARCore packs each point as four floats: x, y and z followed by a confidence value. So 40
    // remaining floats give 10 points; the fourth float goes to entry float 0 and the matching id
    // goes to int field 1.
    int numPoints = cloudPoints.remaining() / 4;
    var pointsList = cameraData.initPointerField(
        RealityTypes.pointListType, 4, numPoints);
    for (int i3 = 0; cloudPoints.hasRemaining(); i3++) {
      PointEntry point = pointsList.get(i3);
      PaddingType position = point.getPointerField(positionType, 0);
      position.setFloatField(0, cloudPoints.get());
      position.setFloatField(1, cloudPoints.get());
      position.setFloatField(2, cloudPoints.get());
      pointsList.get(i3).setFloatField(0, cloudPoints.get());
      pointsList.get(i3).setIntField(1, cloudIds.get());
    }
    // The point cloud came from an acquire call, so it is released here, after both buffers have
    // been fully read.
    pointCloud.release();

    ArrayType depthConfig = config;
    // Depth is read only when camera settings bool 2 is set. Any exception, such as depth not
    // being available yet, leaves the frame without depth data, and the finally block still closes
    // the acquired image.
    if (depthConfig != null && depthConfig.getCameraSettings().getBoolField(2)) {
      Image acquireDepthImage16Bits = null;
      try {
        acquireDepthImage16Bits = frame.acquireDepthImage16Bits();
        cameraData.getDepthImage16().setIntField(1, acquireDepthImage16Bits.getWidth());
        cameraData.getDepthImage16().setIntField(0, acquireDepthImage16Bits.getHeight());

        // The output is packed at 2 bytes per pixel whatever the source row stride is. For
        // example, 160x120 gives a stride of 320 and a total of 38400 bytes.
        int strideBytes = 2 * acquireDepthImage16Bits.getWidth();
        cameraData.getDepthImage16().setIntField(2, strideBytes);
        StructBuilderBase depthImage = cameraData.getDepthImage16();
        int depthByteCount =
            2 * acquireDepthImage16Bits.getWidth() * acquireDepthImage16Bits.getHeight();
        depthImage.initPointerField(Data.factory, 0, depthByteCount);
        Image.Plane cameraPlane = acquireDepthImage16Bits.getPlanes()[0];
        int cameraPixelStride = cameraPlane.getPixelStride();
        int cameraRowStride = cameraPlane.getRowStride();
        ByteBuffer planeBuffer = cameraPlane.getBuffer();
        StructBuilderBase depthImageForData = cameraData.getDepthImage16();
        Data.Builder depthBufferSlot = depthImageForData.getPointerField(Data.factory, 0);
        // Duplicating and slicing gives a view that starts at the data's offset and is limited to
        // its size, so relative putShort calls fill the depth bytes from the start without moving
        // the builder's own buffer.
        ByteBuffer duplicate = depthBufferSlot.buffer.duplicate();
        duplicate.position(depthBufferSlot.offset);
        ByteBuffer slice = duplicate.slice();
        slice.limit(depthBufferSlot.size);

        int offset = 0;
        // Each sample is read by absolute index: row start plus x times the pixel stride. Any
        // padding at the end of a source row is skipped because the next row starts at offset plus
        // the row stride.
        for (int y = 0; y < acquireDepthImage16Bits.getHeight(); y++) {
          int readIndex = offset;
          for (int x = 0; x < acquireDepthImage16Bits.getWidth(); x++) {
            slice.putShort(planeBuffer.getShort(readIndex));
            readIndex += cameraPixelStride;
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
    PrimitiveList.Float.Builder projectionList =
        cameraData.initPointerField(PrimitiveList.Float.factory, 3, 16);
    // Reads exactly the first 16 values of the projection array.
    for (int i4 = 0; i4 < 16; i4++) {
      float value = projectionMatrix[i4];
      projectionList.set(i4, value);
    }

    ResultCallback onResult = new ResultCallback(mb, 13);
    // Read column-major, as android.opengl.Matrix lays matrices out, this maps texture coordinate
    // (u, v) to (v, 1 - u). For example, (0, 0) becomes (0, 1) and (1, 0) becomes (0, 0).
    float[] textureTransform = new float[16];
    textureTransform[1] = -1.0f;
    textureTransform[4] = 1.0f;
    textureTransform[10] = 1.0f;
    textureTransform[13] = 1.0f;
    textureTransform[15] = 1.0f;
    host.stageFrame(textureTransform, onResult);
  }

}

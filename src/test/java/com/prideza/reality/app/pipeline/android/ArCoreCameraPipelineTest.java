/*
 * Drives the camera-pipeline host under Robolectric with a shadowed native pipeline, reading back
 * the last staged frame message as Cap'n Proto. The first test fakes an ARCore-capable device so
 * that the host runs the ARCore pipeline, then checks the frame's size, intrinsics, pose,
 * projection and staged transform once a frame with a known device pose arrives. The second test
 * checks that, without ARCore, the host falls back to the Camera2 pipeline and that an ARCore
 * pipeline fails on resume.
 */
package com.prideza.reality.app.pipeline.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.google.ar.core.Pose;
import com.google.ar.core.exceptions.UnavailableException;
import geometry.GeometryTypes;
import org.capnproto.PrimitiveList;
import org.capnproto.Serialize;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import realitydata.RealityTypes;
import schema.Schemas;
import schema.StructReaderBase;
import standin.pipeline.ShadowGlCameraPipelineJni;

@RunWith(RobolectricTestRunner.class)
public class ArCoreCameraPipelineTest {
  /**
   * Robolectric's application context, shared by both tests to build the host and reach its
   * package manager.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Set by each test and stopped after it, so that a pipeline's threads do not outlive its test.
   */
  private PipelineHost host;

  @After
  public void tearDown() {
    if (host != null) {
      host.stop();
    }
  }

  /** The camera data of the last frame message that reached the native pipeline. */
  private static StructReaderBase lastCameraData() throws Exception {
    ShadowGlCameraPipelineJni.Pipeline pipeline = ShadowGlCameraPipelineJni.pipeline();
    if (pipeline.stagedRequest == null) {
      return null;
    }
    StructReaderBase frame = Serialize.read(pipeline.stagedRequest.duplicate()).getRoot(Schemas.framePayload);
    StructReaderBase response = frame.getPointerField(RealityTypes.responseType, 0);
    return response.getPointerField(RealityTypes.cameraDataType, 4);
  }

  /**
   * Follows the pose (pointer 0) to its position (pointer 1) and reads x as float field 0; the
   * test's polling loop uses it to recognise frames made after the pose was set.
   */
  private static float positionX(StructReaderBase cameraData) {
    StructReaderBase pose = cameraData.getPointerField(RealityTypes.poseType, 0);
    return pose.getPointerField(GeometryTypes.positionType, 1).getFloatField(0);
  }

  @Test
  public void turnsArCoreFramesIntoFrameMessages() throws Exception {
    // Declaring the AR camera feature and installing the ARCore package makes the host choose the
    // ARCore pipeline; the second test shows Camera2 being chosen without them.
    PackageManager packageManager = context.getPackageManager();
    shadowOf(packageManager).setSystemFeature("android.hardware.camera.ar", true);
    PackageInfo arcore = new PackageInfo();
    arcore.packageName = "com.google.ar.core";
    shadowOf(packageManager).installPackage(arcore);
    host = new PipelineHost(context, null);
    host.start();
    host.resume();
    ((ArCoreCameraPipeline) host.pipeline).arSession.session.setDevicePose(Pose.makeTranslation(0.5f, 1.5f, -2f));

    StructReaderBase cameraData = lastCameraData();
    // Polls every 10 ms, for about 5 s at most, until a staged frame carries x = 0.5 from the pose
    // set above.
    for (int wait = 0; wait < 500 && (cameraData == null || positionX(cameraData) != 0.5f); wait++) {
      Thread.sleep(10);
      cameraData = lastCameraData();
    }

    // The request is read again to reach the camera frame, which hangs from the response's pointer
    // 0 rather than from the camera data.
    StructReaderBase frame = Serialize.read(ShadowGlCameraPipelineJni.pipeline().stagedRequest.duplicate())
        .getRoot(Schemas.framePayload);
    StructReaderBase cameraFrame = frame.getPointerField(RealityTypes.responseType, 0)
        .getPointerField(RealityTypes.cameraFrameType, 0);
    StructReaderBase intrinsics = cameraFrame.getPointerField(RealityTypes.intrinsicsType, 1);
    StructReaderBase position = cameraData.getPointerField(RealityTypes.poseType, 0)
        .getPointerField(GeometryTypes.positionType, 1);
    PrimitiveList.Float.Reader projection = cameraData.getPointerField(PrimitiveList.Float.factory, 3);

    assertTrue(host.started.get());
    assertEquals(90, cameraFrame.getIntField(0));
    assertTrue(cameraFrame.getPointerField(RealityTypes.timestampType, 0).getLongField(0) > 0);
    assertEquals(1080, intrinsics.getIntField(0));
    assertEquals(1920, intrinsics.getIntField(1));
    // 540 is half of the 1080 held in field 0.
    assertEquals(540f, intrinsics.getFloatField(2), 0f);
    assertEquals(1.5f, position.getFloatField(1), 0f);
    assertEquals(-2f, position.getFloatField(2), 0f);
    assertEquals(1, cameraData.getShortField(0));
    assertEquals(7, cameraData.getShortField(1));
    // The projection between the near (0.3) and far (1000) clip planes.
    assertEquals(-1000.3f / 999.7f, projection.get(10), 1e-6f);
    assertEquals(-600f / 999.7f, projection.get(14), 1e-6f);
    assertArrayEquals(new float[] {0, -1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 1},
        ShadowGlCameraPipelineJni.pipeline().stagedTransform, 0f);
  }

  @Test
  public void withoutArCoreTheCameraTwoPipelineRunsAndArCoreCannotStart() {
    // No AR feature or ARCore package is faked here, so the host starts without ARCore.
    host = new PipelineHost(context, null);
    host.start();

    // A separately built ARCore pipeline must fail on resume with a RuntimeException that wraps
    // ARCore's UnavailableException.
    RuntimeException error =
        assertThrows(RuntimeException.class, () -> new ArCoreCameraPipeline(context, host).resume());

    assertTrue(host.pipeline instanceof Camera2CameraPipeline);
    assertEquals("Attempting to use ARCore when it is not installed.", error.getMessage());
    assertTrue(error.getCause() instanceof UnavailableException);
  }
}

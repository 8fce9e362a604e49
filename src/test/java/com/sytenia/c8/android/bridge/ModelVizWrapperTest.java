/*
 * Drives the model-viewer wrapper against a shadowed native layer and checks what reaches it. The
 * first test covers rendering before and after a model and texture are set, switching to a
 * model-only file, and round-tripping a camera pose. The second test checks that a pointer-up
 * touch forwards only the pointers that stay down, in index order, with the event time and view
 * size.
 */
package com.sytenia.c8.android.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.View;
import app.data.system.RenderResult;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import standin.c8.ShadowModelVizJni;

@RunWith(RobolectricTestRunner.class)
public class ModelVizWrapperTest {
  /**
   * Builds a direct buffer of size zero bytes; the tests only need its size and contents to reach
   * the native layer.
   */
  private static ByteBuffer data(int size) {
    ByteBuffer buffer = ByteBuffer.allocateDirect(size);
    buffer.put(new byte[size]);
    return buffer;
  }

  @Test
  public void loadsModelAndSplatTakesCameraPoseAndRendersAtItsSize() {
    ModelVizWrapper viewer = new ModelVizWrapper();
    ShadowModelVizJni renderer = Shadow.extract(viewer.jni);

    // With no model loaded, a frame reports false for both flags.
    RenderResult nothing = viewer.renderFrame(0.016);
    assertEquals(false, nothing.first);
    assertEquals(false, nothing.second);

    // The display size is set before rendering, and the renderer is expected to see height 480 and
    // report a texture size of 640, the width.
    viewer.setModelAndTexture("chair.obj", data(1200), "tex.jpg", data(300));
    viewer.onDisplaySizeChanged(640, 480);
    RenderResult frame = viewer.renderFrame(0.016);
    assertEquals(true, frame.first);
    assertEquals(true, frame.second);
    assertEquals(480, renderer.height);
    assertEquals(640, viewer.getTextureSize());
    assertEquals("tex.jpg", renderer.textureId);

    // Setting only a model replaces the earlier model and texture pair, so the renderer's texture
    // id is cleared to null.
    viewer.setModel("room.spz", data(5000));
    assertEquals("room.spz", renderer.modelId);
    assertEquals(5000, renderer.modelBytes);
    assertNull(renderer.textureId);

    // The pose string is handed back unchanged by getCameraPose.
    String pose = "{\"position\":[0,1.5,3],\"rotation\":[0,0,0,1]}";
    viewer.setCameraPose(pose);
    assertEquals(pose, viewer.getCameraPose());
  }

  @Test
  public void touchLeavesOutTheLiftingPointerAndShiftsTheOthersDown() {
    ModelVizWrapper viewer = new ModelVizWrapper();
    ShadowModelVizJni renderer = Shadow.extract(viewer.jni);
    View view = new View(RuntimeEnvironment.getApplication());
    view.layout(0, 0, 320, 240);
    MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[3];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[3];
    for (int i = 0; i < 3; i++) {
      properties[i] = new MotionEvent.PointerProperties();
      properties[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = 10 * i + 5;
      coords[i].y = 10 * i + 7;
    }
    // The action is ACTION_POINTER_UP with pointer index 1 in the index bits, so pointer 1 is the
    // one lifting.
    int pointerOneUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    // Down time 100 and event time 250; pointers i sit at (10i + 5, 10i + 7), giving (5, 7), (15,
    // 17) and (25, 27).
    MotionEvent event = MotionEvent.obtain(100, 250, pointerOneUp, 3, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);

    viewer.sendTouchEvent(view, event);

    // The renderer gets the event time, 250, not the down time.
    assertEquals(250, renderer.touchTime);
    assertEquals(2, renderer.touches.size());
    // Pointer 1 at (15, 17) is left out, and pointer 2 moves down to slot 1.
    assertArrayEquals(new float[] {5, 7}, renderer.touches.get(0), 0);
    assertArrayEquals(new float[] {25, 27}, renderer.touches.get(1), 0);
    // The view's laid-out size, 320 by 240, goes along with the touches.
    assertEquals(320, renderer.touchViewWidth);
    assertEquals(240, renderer.touchViewHeight);
  }
}

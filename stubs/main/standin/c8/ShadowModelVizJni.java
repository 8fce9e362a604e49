// Stand-in for the native model renderer behind com.sytenia.c8.android.bridge.ModelVizJni (a renderer is not
// rebuilt): it keeps what it is given (surface size, touches, model, texture, camera pose, settings) and answers from
// it. A rendered frame reports whether a model is loaded and whether it was drawn onto a surface of some size.
package standin.c8;

import android.graphics.Color;
import app.data.system.RenderResult;
import app.ui.wrappers.DelegatingCallback;
import core.BaseListType;
import core.BaseValueType;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.capnproto.StructList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import style.codec.ValueTypes;

@Implements(className = "com.sytenia.c8.android.bridge.ModelVizJni")
public class ShadowModelVizJni {
  private static final AtomicLong renderers = new AtomicLong();

  public long handle;
  public boolean deleted;
  public int width;
  public int height;
  public int backgroundColor;
  public long touchTime;
  public int touchViewWidth;
  public int touchViewHeight;
  /** The x and y of each pointer of the last touch event. */
  public final List<float[]> touches = new ArrayList<>();
  public String modelId;
  public int modelBytes;
  public String textureId;
  public int textureBytes;
  public String validationToken;
  public String cameraPose = "";
  public String viewpoint;
  public String adjustments = "";
  public String settings;
  public final List<String> openEditOptions = new ArrayList<>();
  public int framesDrawn;

  @Implementation
  protected long newRenderer() {
    handle = renderers.incrementAndGet();
    return handle;
  }

  @Implementation
  protected void gotTouches(long handle, ByteBuffer touchEvent) {
    BaseListType event = (BaseListType) RenderResult.decode(bytes(touchEvent), ValueTypes.INT_CODEC);
    touchTime = event.getLong(0);
    touchViewWidth = event.getInt(3);
    touchViewHeight = event.getInt(4);
    StructList.Reader<?> points = (StructList.Reader<?>) event.getPointer(ValueTypes.CUSTOM_CODEC, 0);
    touches.clear();
    for (int i = 0; i < event.getInt(2); i++) {
      BaseListType point = (BaseListType) points.get(i);
      touches.add(new float[] {point.getFloat(0), point.getFloat(1)});
    }
  }

  @Implementation
  protected void setBackgroundColor(long handle, int red, int green, int blue) {
    backgroundColor = Color.rgb(red, green, blue);
  }

  @Implementation
  protected void openEditOption(long handle, String title) {
    openEditOptions.add(title);
  }

  @Implementation
  protected void exitEditOptions(long handle, boolean exitedAll) {
    openEditOptions.clear();
  }

  /** Closing an option answers the adjustments made while it was open if they are saved, else nothing. */
  @Implementation
  protected String closeEditOption(long handle, String title, boolean saved) {
    openEditOptions.remove(title);
    return saved ? adjustments : "";
  }

  @Implementation
  protected void setModelById(long handle, String modelId, String validationToken) {
    this.modelId = modelId;
    this.validationToken = validationToken;
    modelBytes = 0;
    textureId = null;
  }

  @Implementation
  protected void setModel(long handle, String modelId, ByteBuffer model) {
    this.modelId = modelId;
    modelBytes = model.capacity();
    textureId = null;
  }

  @Implementation
  protected void setModelAndTexture(
      long handle, String modelId, ByteBuffer model, String textureId, ByteBuffer textureImage) {
    this.modelId = modelId;
    modelBytes = model.capacity();
    this.textureId = textureId;
    textureBytes = textureImage.capacity();
  }

  @Implementation
  protected void setCameraPose(long handle, String pose) {
    cameraPose = pose;
  }

  @Implementation
  protected void setViewpoint(long handle, String viewpoint) {
    this.viewpoint = viewpoint;
  }

  @Implementation
  protected void updateAdjustments(long handle, String json) {
    adjustments = json;
  }

  @Implementation
  protected String getCameraPose(long handle) {
    return cameraPose;
  }

  /** The renderer draws into a square texture as large as the surface's longer side. */
  @Implementation
  protected int getTextureSize(long handle) {
    return Math.max(width, height);
  }

  @Implementation
  protected void setSurfaceSize(long handle, ByteBuffer displaySize) {
    BaseListType size = (BaseListType) RenderResult.decode(bytes(displaySize), ValueTypes.SHORT_CODEC);
    width = size.getInt(0);
    height = size.getInt(1);
  }

  @Implementation
  protected ByteBuffer renderTexture(long handle, double timestampNs) {
    boolean modelReady = modelId != null;
    boolean drawn = modelReady && width > 0 && height > 0;
    if (drawn) {
      framesDrawn++;
    }
    DelegatingCallback builder = new DelegatingCallback(5);
    BaseValueType result = (BaseValueType) builder.decodeWith(ValueTypes.BYTE_CODEC);
    result.setBoolean(96, modelReady);
    result.setBoolean(97, drawn);
    return RenderResult.encode(builder);
  }

  @Implementation
  protected void configure(long handle, String json) {
    settings = json;
  }

  @Implementation
  protected void deleteRenderer(long handle) {
    deleted = true;
  }

  private static byte[] bytes(ByteBuffer buffer) {
    byte[] data = new byte[buffer.remaining()];
    buffer.duplicate().get(data);
    return data;
  }
}

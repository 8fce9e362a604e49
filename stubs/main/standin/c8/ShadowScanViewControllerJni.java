// Stand-in for the native scan renderer behind com.sytenia.c8.scan.ScanViewControllerJni (a renderer,
// not rebuilt): it keeps what it is given (surface size, touches, model, capture mode, scan settings)
// and answers each render with the scan status computed from that state.
package standin.c8;

import codec.MessageCodec;
import java.nio.ByteBuffer;
import org.capnproto.MessageBuilder;
import org.capnproto.MessageReader;
import org.capnproto.Serialize;
import org.capnproto.Text;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import schema.ScanFactories;
import schema.StructBuilderBase;
import schema.StructReaderBase;

@Implements(className = "com.sytenia.c8.scan.ScanViewControllerJni")
public class ShadowScanViewControllerJni {
  /** Frames a scan takes to complete. */
  public static final int FRAMES_PER_SCAN = 100;

  /** The renderer's state. */
  public static final class Renderer {
    public boolean dispatcherReady;
    public boolean cameraResumed;
    public int width;
    public int height;
    public int touches;
    public String modelId;
    public String modelSource;
    public int modelBytes;
    public int captureMode;
    public int frameGeneration;
    public boolean scanning;
    public String scanPath;
    public int scanFrames;
  }

  private static Renderer renderer;

  public static synchronized Renderer renderer() {
    return renderer;
  }

  @Implementation
  protected static synchronized void newRenderer() {
    renderer = new Renderer();
  }

  @Implementation
  protected static synchronized void deleteRenderer() {
    renderer = null;
  }

  @Implementation
  protected static synchronized void initializeDispatcher() {
    if (renderer != null) {
      renderer.dispatcherReady = true;
    }
  }

  @Implementation
  protected static synchronized void setSurfaceSize(ByteBuffer displaySize) {
    StructReaderBase size = read(displaySize).getRoot(ScanFactories.displaySize);
    renderer.width = size.getIntField(0);
    renderer.height = size.getIntField(1);
  }

  @Implementation
  protected static synchronized void gotTouches(ByteBuffer touches) {
    renderer.touches = read(touches).getRoot(ScanFactories.touchEvent).getIntField(2);
  }

  @Implementation
  protected static synchronized void onCameraResume() {
    renderer.cameraResumed = true;
  }

  @Implementation
  protected static synchronized void setModelById(String modelId, String validationToken) {
    renderer.modelId = modelId;
    renderer.modelSource = validationToken;
  }

  @Implementation
  protected static synchronized void setModel(String modelId, ByteBuffer modelData) {
    renderer.modelId = modelId;
    renderer.modelBytes = modelData.remaining();
  }

  @Implementation
  protected static synchronized void setCaptureMode(int captureMode, int frameGeneration) {
    renderer.captureMode = captureMode;
    renderer.frameGeneration = frameGeneration;
  }

  /** Starts a scan into the folder of the config's model package text, named by its id text. */
  @Implementation
  protected static synchronized String startScan(ByteBuffer scanConfig) {
    StructReaderBase config = read(scanConfig).getRoot(ScanFactories.scanConfig);
    renderer.scanning = true;
    renderer.scanFrames = 0;
    renderer.captureMode = config.getIntField(3);
    renderer.scanPath = config.getPointerField(Text.factory, 0) + "/" + config.getPointerField(Text.factory, 1);
    return renderer.scanPath;
  }

  @Implementation
  protected static synchronized String stopScan() {
    renderer.scanning = false;
    return renderer.scanPath;
  }

  @Implementation
  protected static synchronized String getGlRenderer() {
    return "Stand-in scan renderer";
  }

  /**
   * Draws a frame when there is a surface; while scanning, each drawn frame is a captured frame.
   * The status: frame drawn, ready once a model is loaded, scanning, frames captured and progress.
   */
  @Implementation
  protected static synchronized ByteBuffer renderTexture() {
    boolean drawn = renderer.width > 0 && renderer.height > 0;
    if (drawn && renderer.scanning) {
      renderer.scanFrames++;
    }
    MessageBuilder message = new MessageBuilder();
    StructBuilderBase root = message.initRoot(ScanFactories.scanStatus);
    root.setBoolField(96, drawn);
    StructBuilderBase status = root.getPointerField(ScanFactories.status, 0);
    status.setBoolField(32, renderer.scanning);
    status.setBoolField(33, renderer.modelId != null);
    status.setIntField(0, renderer.scanFrames);
    status.setDoubleField(1, Math.min(1.0, renderer.scanFrames / (double) FRAMES_PER_SCAN));
    return MessageCodec.toByteBuffer(message);
  }

  private static MessageReader read(ByteBuffer message) {
    try {
      return Serialize.read(message.duplicate());
    } catch (java.io.IOException e) {
      throw new IllegalArgumentException(e);
    }
  }
}

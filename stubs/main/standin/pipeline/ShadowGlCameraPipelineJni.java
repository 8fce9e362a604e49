// Stand-in for the native GL camera pipeline behind
// com.prideza.reality.app.pipeline.android.GlCameraPipelineJni (native code, not rebuilt): it keeps
// its state (created, resumed, camera, capture context, source texture) and the last frame request
// staged with its texture transform; executing the staged request answers with that request.
package standin.pipeline;

import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.prideza.reality.app.pipeline.android.GlCameraPipelineJni")
public class ShadowGlCameraPipelineJni {

  /** The native pipeline's state. */
  public static final class Pipeline {
    public boolean resumed;
    public int sourceTexture;
    public int cameraRotation;
    public int frontCamera;
    public long captureContext;
    public float[] stagedTransform;
    public ByteBuffer stagedRequest;
    public int executedRequests;
  }

  private static Pipeline pipeline;
  private static int lastTexture;

  public static synchronized Pipeline pipeline() {
    return pipeline;
  }

  @Implementation
  protected static synchronized void newXRAndroid() {
    pipeline = new Pipeline();
    pipeline.sourceTexture = ++lastTexture;
  }

  @Implementation
  protected static synchronized void deleteXRAndroid() {
    pipeline = null;
  }

  @Implementation
  protected static synchronized void resume() {
    pipeline.resumed = true;
  }

  @Implementation
  protected static synchronized void pause() {
    pipeline.resumed = false;
  }

  @Implementation
  protected static synchronized int getSourceTexture() {
    return pipeline.sourceTexture;
  }

  @Implementation
  protected static synchronized void initializeCameraPipeline(int cameraRotation, int isFrontCameraUsed) {
    pipeline.cameraRotation = cameraRotation;
    pipeline.frontCamera = isFrontCameraUsed;
  }

  @Implementation
  protected static synchronized void createCaptureContext(long contextHandle) {
    pipeline.captureContext = contextHandle;
  }

  @Implementation
  protected static synchronized void destroyCaptureContext() {
    pipeline.captureContext = 0;
  }

  @Implementation
  protected static synchronized void processGlFrameAndStageRequest(float[] transform2d, ByteBuffer frameRequest) {
    pipeline.stagedTransform = transform2d.clone();
    ByteBuffer copy = ByteBuffer.allocateDirect(frameRequest.remaining());
    copy.put(frameRequest.duplicate()).flip();
    pipeline.stagedRequest = copy;
  }

  @Implementation
  protected static synchronized ByteBuffer executeStagedRealityRequest() {
    if (pipeline.stagedRequest == null) {
      return null;
    }
    pipeline.executedRequests++;
    return pipeline.stagedRequest.duplicate();
  }
}

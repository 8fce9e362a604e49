// Stand-in for the native EGL display texture behind com.sytenia.c8.EglDisplayTexture (a renderer's
// part, not rebuilt): each created texture gets a handle and keeps its SurfaceTexture and the context
// current where it was made until destroyed; a flush succeeds while the texture lives, and waits for the display's
// next frame (60 a second), as a swap does.
package standin.c8;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import com.sytenia.c8.EglDisplayTexture;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EglDisplayTexture.class)
public class ShadowEglDisplayTexture {
  private static final Map<Long, SurfaceTexture> textures = new HashMap<>();
  private static final Map<Long, Long> contexts = new HashMap<>();
  private static final long FRAME_NANOS = 1_000_000_000L / 60;
  private static long lastHandle;
  private static long nextFrameNanos;

  @Implementation
  protected static synchronized long nativeCreate(SurfaceTexture surfaceTexture) {
    if (surfaceTexture == null) {
      return 0;
    }
    textures.put(++lastHandle, surfaceTexture);
    contexts.put(lastHandle, EGL14.eglGetCurrentContext().getNativeHandle());
    return lastHandle;
  }

  @Implementation
  protected static synchronized long nativeGetContext(long nativeHandle) {
    Long context = contexts.get(nativeHandle);
    return context == null ? 0 : context;
  }

  @Implementation
  protected static boolean nativeFlush(long nativeHandle) {
    long wait;
    synchronized (ShadowEglDisplayTexture.class) {
      long now = System.nanoTime();
      wait = nextFrameNanos - now;
      nextFrameNanos = Math.max(nextFrameNanos, now) + FRAME_NANOS;
    }
    if (wait > 0) {
      try {
        Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    synchronized (ShadowEglDisplayTexture.class) {
      return textures.containsKey(nativeHandle);
    }
  }

  @Implementation
  protected static synchronized void nativeDestroy(long nativeHandle) {
    textures.remove(nativeHandle);
    contexts.remove(nativeHandle);
  }
}

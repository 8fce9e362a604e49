// Stand-in for emoji2's font request loader as the app's shrunk build names it (no served artifact has this name): the font it fetches and the callback waiting for its metadata.
package emoji;

import android.content.Context;
import android.net.Uri;
import support.MetadataRepo;

public abstract class FontMetadataLoader {
  public final Object lock = new Object();
  public final Context context;
  public Callback pendingCallback;
  public java.util.concurrent.Executor executor;

  protected FontMetadataLoader(Context context) {
    this.context = context;
  }

  public abstract FontInfo fetchFontInfo();

  public void clear() {
    synchronized (lock) {
      pendingCallback = null;
    }
  }

  public interface Callback {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable error);
  }

  public static class FontInfo {
    public final Uri fileId;
    public final int resultCode;

    public FontInfo(Uri fileId, int resultCode) {
      this.fileId = fileId;
      this.resultCode = resultCode;
    }
  }
}

// Stand-in for androidx.core's typeface helper as the app's shrunk build names it (no served artifact has this name): a font file mapped into memory, null if it can't be read.
package buffers;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class MapUtils {
  public static ByteBuffer mapFile(Context context, Uri uri) {
    try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(uri, "r", null);
        FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
      FileChannel channel = in.getChannel();
      return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
    } catch (Exception e) {
      return null;
    }
  }
}

// Stand-in for androidx.core's typeface compat as the app's shrunk build names it (no served artifact has this name): a typeface built from the first font file, null if none can be read.
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import emoji.FontMetadataLoader;

public class TypefaceSupport {
  public static final TypefaceSupport impl = new TypefaceSupport();

  public Typeface g(Context context, FontMetadataLoader.FontInfo[] fonts, int style) {
    try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].fileId, "r", null)) {
      return new Typeface.Builder(fd.getFileDescriptor()).build();
    } catch (Exception e) {
      return null;
    }
  }
}

// Stand-in for a merged helper known only by its shrunk name: Firebase In-App Messaging's debug log and okio's range check.
package android.support.v4.media.session;

public final class a_2 {
  public static void s(String message) {
    android.util.Log.d("FIAM.Headless", message);
  }

  // okio's size check of a copied range.
  public static void b(int byteCount, int size) {
    if (byteCount > size) {
      throw new ArrayIndexOutOfBoundsException("byteCount=" + byteCount + " size=" + size);
    }
  }
}

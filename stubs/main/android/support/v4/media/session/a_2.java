// Stand-in for Firebase In-App Messaging's debug log known only by its shrunk name.
package android.support.v4.media.session;

public final class a_2 {
  public static void s(String message) {
    android.util.Log.d("FIAM.Headless", message);
  }
}

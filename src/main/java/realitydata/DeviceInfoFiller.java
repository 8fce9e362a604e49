/*
 * Copies the display size in pixels and the build's manufacturer, model and OS release into a
 * DeviceInfo, each at the slot its class comment names.
 */
package realitydata;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import org.capnproto.Text;

/** Fills in the device part of a frame sent to the native camera pipeline. */
public final class DeviceInfoFiller {

  private DeviceInfoFiller() {}

  public static void fill(DeviceInfo deviceInfo, Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    deviceInfo.setIntField(0, metrics.widthPixels);
    deviceInfo.setIntField(1, metrics.heightPixels);
    // Each build string is wrapped as a Text reader so the message copies it in as text.
    deviceInfo.setPointerField(Text.factory, 0, new Text.Reader(Build.MANUFACTURER));
    deviceInfo.setPointerField(Text.factory, 1, new Text.Reader(Build.MODEL));
    deviceInfo.setPointerField(Text.factory, 2, new Text.Reader(Build.VERSION.RELEASE));
  }
}

package com.bumptech.glide;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import org.capnproto.Text;
import realitydata.DeviceInfo;

/** Fills in the device part of a frame sent to the native camera pipeline. */
public final class f_2 {

  private f_2() {}

  public static void a(DeviceInfo deviceInfo, Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    deviceInfo.setIntField(0, metrics.widthPixels);
    deviceInfo.setIntField(1, metrics.heightPixels);
    deviceInfo.setPointerField(Text.factory, 0, new Text.Reader(Build.MANUFACTURER));
    deviceInfo.setPointerField(Text.factory, 1, new Text.Reader(Build.MODEL));
    deviceInfo.setPointerField(Text.factory, 2, new Text.Reader(Build.VERSION.RELEASE));
  }
}

// Stand-in for ARCore (com.google.ar.core, a device service not served as a package). The device it models
// supports ARCore when it has the system feature "android.hardware.camera.ar", and ARCore is installed when the
// package "com.google.ar.core" is; asking to install it opens that package's store page.
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;

public class ArCoreApk {
  private static final String FEATURE = "android.hardware.camera.ar";
  private static final String PACKAGE = "com.google.ar.core";
  private static final ArCoreApk INSTANCE = new ArCoreApk();

  public static ArCoreApk getInstance() {
    return INSTANCE;
  }

  public Availability checkAvailability(Context context) {
    PackageManager packageManager = context.getPackageManager();
    if (!packageManager.hasSystemFeature(FEATURE)) {
      return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }
    try {
      packageManager.getPackageInfo(PACKAGE, 0);
      return Availability.SUPPORTED_INSTALLED;
    } catch (PackageManager.NameNotFoundException e) {
      return Availability.SUPPORTED_NOT_INSTALLED;
    }
  }

  public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall)
      throws UnavailableDeviceNotCompatibleException {
    switch (checkAvailability(activity)) {
      case SUPPORTED_INSTALLED:
        return InstallStatus.INSTALLED;
      case UNSUPPORTED_DEVICE_NOT_CAPABLE:
        throw new UnavailableDeviceNotCompatibleException();
      default:
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)));
        return InstallStatus.INSTALL_REQUESTED;
    }
  }

  public enum Availability {
    UNSUPPORTED_DEVICE_NOT_CAPABLE,
    SUPPORTED_NOT_INSTALLED,
    SUPPORTED_INSTALLED
  }

  public enum InstallStatus {
    INSTALLED,
    INSTALL_REQUESTED
  }
}

// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the device can't run ARCore.
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends UnavailableException {
  public UnavailableDeviceNotCompatibleException() {
    super("This device does not support ARCore.");
  }
}

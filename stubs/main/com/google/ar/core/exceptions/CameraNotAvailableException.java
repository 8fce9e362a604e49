// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the camera can't be used.
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {
  public CameraNotAvailableException(String message) {
    super(message);
  }
}

// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): a frame's image is not
// there yet.
package com.google.ar.core.exceptions;

public class NotYetAvailableException extends Exception {
  public NotYetAvailableException() {
    super("The image is not yet available.");
  }
}

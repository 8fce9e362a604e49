// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): an error that ARCore can't recover from.
package com.google.ar.core.exceptions;

public class FatalException extends RuntimeException {
  public FatalException(String message) {
    super(message);
  }
}

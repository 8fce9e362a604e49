// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): ARCore can't be used.
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {
  public UnavailableException(String message) {
    super(message);
  }
}

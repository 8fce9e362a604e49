// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): an image with too little detail to track.
package com.google.ar.core.exceptions;

public class ImageInsufficientQualityException extends Exception {
  public ImageInsufficientQualityException(String message) {
    super(message);
  }
}

// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): ARCore is not installed.
package com.google.ar.core.exceptions;

public class UnavailableArcoreNotInstalledException extends UnavailableException {
  public UnavailableArcoreNotInstalledException() {
    super("ARCore is not installed.");
  }
}

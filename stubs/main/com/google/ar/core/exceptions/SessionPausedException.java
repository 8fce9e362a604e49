// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the session is paused.
package com.google.ar.core.exceptions;

public class SessionPausedException extends IllegalStateException {
  public SessionPausedException() {
    super("The session is paused.");
  }
}

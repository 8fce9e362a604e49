// Stand-in for ARCore (com.google.ar.core, a device service not served as a package).
package com.google.ar.core;

public enum TrackingState {
  TRACKING,
  PAUSED,
  STOPPED
}

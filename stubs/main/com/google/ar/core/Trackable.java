// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): something the session tracks.
package com.google.ar.core;

public interface Trackable {
  TrackingState getTrackingState();
}

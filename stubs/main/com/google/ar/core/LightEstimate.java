// Stand-in for ARCore (com.google.ar.core, a device service not served as a package): the light of one frame.
package com.google.ar.core;

public class LightEstimate {
  private final State state;
  private final float pixelIntensity;

  public LightEstimate(State state, float pixelIntensity) {
    this.state = state;
    this.pixelIntensity = pixelIntensity;
  }

  public State getState() {
    return state;
  }

  public float getPixelIntensity() {
    return pixelIntensity;
  }

  public enum State {
    NOT_VALID,
    VALID
  }
}

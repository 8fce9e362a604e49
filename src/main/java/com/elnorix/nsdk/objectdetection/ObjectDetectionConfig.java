/*
 * Immutable detection settings: a frame rate and two frame counts, stored as given.
 */
package com.elnorix.nsdk.objectdetection;

public final class ObjectDetectionConfig {
    private final int frameRate;
    private final int framesUntilDiscarded;
    private final int framesUntilSeen;

    /**
     * Argument order is frameRate, framesUntilSeen, framesUntilDiscarded; no range checks are
     * made, so zero or negative values pass through.
     */
    public ObjectDetectionConfig(int frameRate, int framesUntilSeen, int framesUntilDiscarded) {
        this.frameRate = frameRate;
        this.framesUntilSeen = framesUntilSeen;
        this.framesUntilDiscarded = framesUntilDiscarded;
    }

    public final int getFrameRate() {
        return this.frameRate;
    }

    public final int getFramesUntilSeen() {
        return this.framesUntilSeen;
    }

    public final int getFramesUntilDiscarded() {
        return this.framesUntilDiscarded;
    }
}

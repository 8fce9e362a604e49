/*
 * Immutable record of one detection: tracking and class ids, a probability, and a box given by its
 * left, right, top and bottom edges, each exposed by a getter.
 */
package com.elnorix.nsdk.objectdetection;

public final class DetectedObject {
    private final int classId;
    private final float left;
    private final float probability;
    private final float right;
    private final float top;
    private final int trackingId;

    /**
     * Edges come in the order left, right, top, bottom, so swapping right and top silently builds
     * a wrong box.
     */
    public DetectedObject(int trackingId, int classId, float probability, float left, float right, float top, float bottom) {
        this.trackingId = trackingId;
        this.classId = classId;
        this.probability = probability;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public final int getTrackingId() {
        return this.trackingId;
    }

    public final int getClassId() {
        return this.classId;
    }

    public final float getProbability() {
        return this.probability;
    }

    public final float getLeft() {
        return this.left;
    }

    public final float getRight() {
        return this.right;
    }

    public final float getTop() {
        return this.top;
    }

    private final float bottom;

    public final float getBottom() {
        return this.bottom;
    }
}

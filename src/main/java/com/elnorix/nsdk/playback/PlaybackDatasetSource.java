/*
 * Supplies a playback dataset's raw bytes: the capture JSON plus named images, depth data and
 * depth confidence.
 */
package com.elnorix.nsdk.playback;

public interface PlaybackDatasetSource {
    byte[] loadCaptureJson();

    byte[] loadDepthConfidence(String name);

    byte[] loadDepthData(String name);

    byte[] loadImage(String name);

    default String info() {
        return "PlaybackDatasetSource";
    }
}

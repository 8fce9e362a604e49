/*
 * Singleton holding capture file naming constants; CAPTURE_JSON_FULL_NAME spells out name, dot and
 * extension as one literal, so it must change with them.
 */
package com.elnorix.nsdk.playback;

public final class PlaybackDatasetConstants {
    public static final PlaybackDatasetConstants INSTANCE = new PlaybackDatasetConstants();

    public static final String CAPTURE_JSON_FILE_EXTENSION = "json";

    public static final String CAPTURE_JSON_FILE_NAME = "capture";

    public static final String CAPTURE_JSON_FULL_NAME = "capture.json";

    private PlaybackDatasetConstants() {
    }
}

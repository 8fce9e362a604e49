package app.pigeon

/** How the scanner records a scan's frames: at the scanning resolution only, or at full resolution too. */
enum class RecordingMode(val raw: Int) {
    STANDARD(0),
    FULL_RESOLUTION(1);

    companion object {
        fun ofRaw(raw: Int): RecordingMode? = values().firstOrNull { it.raw == raw }
    }
}

package app.pigeon

/** Level of a message that the Dart side logs through LoggerNativeApi. */
enum class LogLevel(val raw: Int) {
    ERROR(0),
    WARN(1),
    INFO(2),
    DEBUG(3);

    companion object {
        fun ofRaw(raw: Int): LogLevel? = values().firstOrNull { it.raw == raw }
    }
}

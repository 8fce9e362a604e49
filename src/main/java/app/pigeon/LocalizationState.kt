package app.pigeon

/** Localisation state that ArCameraApi reports to the Dart side. */
enum class LocalizationState(val raw: Int) {
    LOCALIZING(0),
    LOCALIZED(1);

    companion object {
        fun ofRaw(raw: Int): LocalizationState? = values().firstOrNull { it.raw == raw }
    }
}

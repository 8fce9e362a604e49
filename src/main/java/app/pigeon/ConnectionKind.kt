package app.pigeon

/** A pigeon enum of the app's message set that no Android code reads; it travels by its raw value. */
data class ConnectionKind(val raw: Int) {
    companion object {
        fun ofRaw(raw: Int): ConnectionKind = ConnectionKind(raw)
    }
}

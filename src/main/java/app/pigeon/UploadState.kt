package app.pigeon

/** State of a background upload, as queryUpload reports it. */
enum class UploadState(val raw: Int) {
    PENDING(0),
    UPLOADING(1),
    COMPLETED(2),
    FAILED(3),
    UNKNOWN(4);

    companion object {
        fun ofRaw(raw: Int): UploadState? = values().firstOrNull { it.raw == raw }
    }
}

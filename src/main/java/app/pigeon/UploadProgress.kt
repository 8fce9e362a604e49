package app.pigeon

/** An upload's state, its progress (0 to 1) while uploading, and its error once failed. */
data class UploadProgress(
    val state: UploadState,
    val progress: Double? = null,
    val error: String? = null,
) {
    fun toList(): List<Any?> = listOf(state, progress, error)
}

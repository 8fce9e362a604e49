/*
 * Maps integer codes to downloader error values, with INTERNAL_ERROR as the fallback for unknown
 * codes.
 */
package com.elnorix.nsdk

enum class MeshDownloaderError(val value: Int): ErrorCodeProvider {
    NONE(0),
    SIZE_EXCEEDS_LIMIT(1),
    CURL_CLIENT_ERROR(2),
    HTTP_RESPONSE_ERROR(3),
    INTERNAL_ERROR(4),
    ;
    
    companion object : ErrorFactory<MeshDownloaderError> {
        private val map = MeshDownloaderError.entries.associateBy(MeshDownloaderError::value)
        override fun defaultOnError(): MeshDownloaderError = INTERNAL_ERROR
        /**
         * Returns null when no entry has that value, so callers must apply the fallback
         * themselves.
         */
        override fun from(value: Int) = map[value]
    }
}

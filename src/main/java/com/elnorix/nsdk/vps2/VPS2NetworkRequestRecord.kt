/*
 * Holds one network request as raw integer codes, millisecond start and end times and a frame id,
 * mapping codes to enums when read.
 */
package com.elnorix.nsdk.vps2

import com.elnorix.nsdk.NetworkError
import com.elnorix.nsdk.NetworkRequestStatus

data class VPS2NetworkRequestRecord(
    val identifier: ByteArray,
    val statusValue: Int,
    val typeValue: Int,
    val errorValue: Int,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val frameId: Long
) {

    val status
        get() = NetworkRequestStatus.from(statusValue) ?: NetworkRequestStatus.UNKNOWN
    /**
     * Unmatched codes fall back to UNKNOWN, e.g. typeValue 9 gives UNKNOWN.
     */
    val type
        get() = VPS2NetworkRequestType.from(typeValue) ?: VPS2NetworkRequestType.UNKNOWN
    val error
        get() = NetworkError.from(errorValue) ?: NetworkError.UNKNOWN

    fun identifierString(): String = String(identifier, Charsets.UTF_8)
}

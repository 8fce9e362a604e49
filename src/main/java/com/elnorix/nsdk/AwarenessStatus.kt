/*
 * Maps integer status codes to awareness states; from returns the matching entry, and
 * defaultOnError supplies UNSET.
 */
package com.elnorix.nsdk

import androidx.annotation.Keep

@Keep
enum class AwarenessStatus(val value: Int) : ErrorCodeProvider {
  UNSET(0),
  NOT_READY(1),
  AVAILABLE(2),
  MODEL_READ_FAILED(3),
  MODEL_DOWNLOAD_FAILED(4),
  INTERNAL_ERROR(5);
  companion object : ErrorFactory<AwarenessStatus> {
    override fun defaultOnError(): AwarenessStatus {
      return UNSET
    }

    private val map = entries.associateBy(AwarenessStatus::value)
    /**
     * Codes with no matching entry give null.
     */
    override fun from(value: Int): AwarenessStatus? = map[value]
  }
}

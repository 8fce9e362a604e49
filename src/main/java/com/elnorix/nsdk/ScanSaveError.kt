/*
 * Error codes for saving a scan. Each code carries an integer value. The companion maps integers
 * back to codes, falling back to FAILED_TO_SAVE, and converts a ScanSaveState into its code.
 */
package com.elnorix.nsdk

public enum class ScanSaveError(
  val value: Int,
) : ErrorCodeProvider {
  NONE(0),
  NOT_AVAILABLE(1),
  DISCARDED(2),
  FAILED_TO_SAVE(3),
  ;

  internal companion object : ErrorFactory<ScanSaveError> {
    private val map = ScanSaveError.entries.associateBy { it.value }

    /**
     * Matches by name, not by integer: ScanSaveState.NOT_AVAILABLE is 0 but becomes
     * NOT_AVAILABLE(1), and SAVED becomes NONE.
     */
    fun fromState(state: ScanSaveState): ScanSaveError =
      when(state) {
        ScanSaveState.SAVED -> NONE
        ScanSaveState.NOT_AVAILABLE -> NOT_AVAILABLE
        ScanSaveState.DISCARDED -> DISCARDED
        ScanSaveState.FAILED_TO_SAVE -> FAILED_TO_SAVE
      }

    override fun defaultOnError(): ScanSaveError = FAILED_TO_SAVE

    override fun from(fromValue: Int): ScanSaveError? =
      map[fromValue]
  }
}

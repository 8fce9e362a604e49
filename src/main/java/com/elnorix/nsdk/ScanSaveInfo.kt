/*
 * Holds a saved scan's id, path and state.
 */
package com.elnorix.nsdk

public data class ScanSaveInfo(
  public val scanId: String?,
  public val savePath: String?,
  internal val state: ScanSaveState,
) {
  /**
   * An unknown stateValue makes From return null, so !! throws.
   */
  internal constructor(
    scanId: String?,
    savePath: String?,
    stateValue: Int,
  ) : this(scanId, savePath, ScanSaveState.From(stateValue)!!)
}

/*
 * Scan-save states keyed by integer value; From returns the matching entry, or null when none
 * matches.
 */
package com.elnorix.nsdk

enum class ScanSaveState(
        val value: Int) {
    NOT_AVAILABLE(0),
    DISCARDED(1),
    SAVED(2),
    FAILED_TO_SAVE(3),

    ;

    internal companion object {
        fun From(value: Int): ScanSaveState? =
            ScanSaveState.entries.firstOrNull { it.value == value }
    }

}

/*
 * Data holder for a recording's frame count, with value-based equality.
 */
package com.elnorix.nsdk

public data class RecordingInfo(
    public val frameCount: Int) {
}

/*
 * Keeps the NSDKStatus and appends "(NSDKStatus: NAME)" straight after the message, so "bad"
 * becomes "bad(NSDKStatus: NULL_ARGUMENT)".
 */
package com.elnorix.nsdk

open class NsdkStatusException(val status: NSDKStatus, msg: String? = null) :
    Exception((msg ?: "") + "(NSDKStatus: ${status.name})")

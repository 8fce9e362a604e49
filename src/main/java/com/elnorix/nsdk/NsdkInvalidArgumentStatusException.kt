/*
 * Reports INVALID_ARGUMENT as an NsdkStatusException, with an optional message in front of the
 * status suffix.
 */
package com.elnorix.nsdk

class NsdkInvalidArgumentStatusException(msg: String? = null) :
    NsdkStatusException(NSDKStatus.INVALID_ARGUMENT, msg)

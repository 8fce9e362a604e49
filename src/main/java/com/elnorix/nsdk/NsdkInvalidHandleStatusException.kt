/*
 * Reports INVALID_NSDK_HANDLE as an NsdkStatusException, with an optional message in front of the
 * status suffix.
 */
package com.elnorix.nsdk

class NsdkInvalidHandleStatusException(msg: String? = null) :
    NsdkStatusException(NSDKStatus.INVALID_NSDK_HANDLE, msg)

/*
 * Reports INVALID_OPERATION as an NsdkStatusException, with an optional message in front of the
 * status suffix.
 */
package com.elnorix.nsdk

class NsdkInvalidOperationStatusException(msg: String? = null) :
    NsdkStatusException(NSDKStatus.INVALID_OPERATION, msg)

/*
 * Reports NULL_ARGUMENT as an NsdkStatusException, with an optional message in front of the status
 * suffix.
 */
package com.elnorix.nsdk

class NsdkNullArgumentStatusException(msg: String? = null) :
    NsdkStatusException(NSDKStatus.NULL_ARGUMENT, msg)

/*
 * Reports FEATURE_NOT_INITIALIZED as an NsdkStatusException, passing the optional message through
 * unchanged.
 */
package com.elnorix.nsdk

class NsdkFeatureNotInitializedStatusException(msg: String? = null) :
    NsdkStatusException(NSDKStatus.FEATURE_NOT_INITIALIZED, msg)

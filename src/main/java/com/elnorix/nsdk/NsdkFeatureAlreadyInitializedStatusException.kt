/*
 * Reports FEATURE_ALREADY_INITIALIZED as an NsdkStatusException carrying that status and an
 * optional message.
 */
package com.elnorix.nsdk

class NsdkFeatureAlreadyInitializedStatusException(msg: String? = null) :
    NsdkStatusException(NSDKStatus.FEATURE_ALREADY_INITIALIZED, msg)

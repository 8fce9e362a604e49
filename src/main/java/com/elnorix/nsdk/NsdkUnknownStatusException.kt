/*
 * Extends Exception directly, so it holds no NSDKStatus, and a null msg falls back to a fixed
 * default text.
 */
package com.elnorix.nsdk

class NsdkUnknownStatusException(msg: String? = null) : Exception(msg ?: "Unkown NSDK Error")

/*
 * Groups three optional filesystem paths, and each one stays null unless the caller supplies it.
 */
package com.elnorix.nsdk

data class PathConfig(
	val publicApplicationPath: String? = null,
	val privateApplicationPath: String? = null,
	val tmpPath: String? = null,
)

/*
 * Pairs a coverage area with a localization target as one value.
 */
package com.elnorix.nsdk

data class AreaTarget(val coverageArea: CoverageArea,
                      val localizationTarget: LocalizationTarget)

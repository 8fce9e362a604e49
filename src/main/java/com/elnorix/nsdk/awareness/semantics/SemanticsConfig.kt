/*
 * Mutable settings for semantics, each defaulting to zero or UNSPECIFIED except thresholds, which
 * has no default.
 */
package com.elnorix.nsdk.awareness.semantics

import com.elnorix.nsdk.AwarenessFeatureMode

/**
 * <hidden/>
 * Configuration options for controlling semantics.
 */
public class SemanticsConfig() {
    public var frameRate: Int = 0
    public var numThresholds: Int = 0
    public var suppressionMaskChannels: Int = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    public lateinit var thresholds: FloatArray
    public var mode: AwarenessFeatureMode = AwarenessFeatureMode.UNSPECIFIED
}

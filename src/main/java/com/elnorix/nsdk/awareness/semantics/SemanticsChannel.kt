/*
 * Lists semantic channels with numeric codes, stable ones from 0 and experimental ones from 100,
 * and offers a reverse lookup by code and a spaced, readable name.
 */
package com.elnorix.nsdk.awareness.semantics

import java.util.regex.Pattern

/**
 * Enumeration of the semantic channels, each paired with its numeric value.
 */
public enum class SemanticsChannel(public val value: Int) {
    Sky(0),
    Ground(1),
    NaturalGround(2),
    ArtificialGround(3),
    Water(4),
    Person(5),
    Building(6),
    Foliage(7),
    Grass(8),

    /**
     * Codes jump to 100 here, so From returns null for any code from 9 to 99.
     */
    FlowerExperimental(100),
    TreeTrunkExperimental(101),
    PetExperimental(102),
    SandExperimental(103),
    TvExperimental(104),
    DirtExperimental(105),
    VehicleExperimental(106),
    FoodExperimental(107),
    LoungeableExperimental(108),
    SnowExperimental(109);

    public companion object {
        private val map: Map<Int, SemanticsChannel> = SemanticsChannel.entries.associateBy(SemanticsChannel::value)

        /// <hidden/>
        @Suppress("unused")
        @JvmStatic
        public fun All(): Array<SemanticsChannel> = SemanticsChannel.entries.toTypedArray()

        /// <hidden/>
        @JvmStatic
        public fun From(value: Int): SemanticsChannel? = map[value]
    }

    /**
     * Inserts a space at each lowercase-to-uppercase boundary, so TreeTrunkExperimental becomes
     * "Tree Trunk Experimental" and Sky is unchanged.
     */
    public override fun toString(): String {
        // Converts the CamelCase members into a list of words
        val pattern = Pattern.compile("(?<=[a-z])(?=[A-Z])")
        return pattern.matcher(name).replaceAll(" ")
    }
}

/*
 * Feature-mode choices with integer codes 0 to 4 returned by getValue and listed by getEntries.
 */
package com.elnorix.nsdk;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AwarenessFeatureMode {
    UNSPECIFIED(0),
    CUSTOM(1),
    FAST(2),
    MEDIUM(3),
    SMOOTH(4);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private AwarenessFeatureMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Compares raw codes without building an enum, so Is(3) is true only for MEDIUM.
     */
    public final boolean Is(int intValue) {
        return this.value == intValue;
    }
}

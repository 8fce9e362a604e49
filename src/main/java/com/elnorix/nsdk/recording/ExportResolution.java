/*
 * Export resolution choices with codes 0 to 2 from getValue, plus a Kotlin EnumEntries list built
 * once from values().
 */
package com.elnorix.nsdk.recording;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ExportResolution {
    MIXED(0),
    RES720_540(1),
    HIGH(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private ExportResolution(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

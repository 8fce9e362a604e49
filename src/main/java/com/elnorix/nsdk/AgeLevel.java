/*
 * Age categories, each with a fixed integer code from 0 to 3 returned by getValue, plus a Kotlin
 * EnumEntries list built once from values().
 */
package com.elnorix.nsdk;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AgeLevel {
    Unknown(0),
    Minor(1),
    Teen(2),
    Adult(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private AgeLevel(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

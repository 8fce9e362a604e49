/*
 * Log levels with codes rising from All at 0 to Off at 5, returned by getValue; getEntries returns
 * a Kotlin EnumEntries list built once from values().
 */
package com.elnorix.nsdk.logging;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    All(0),
    Debug(1),
    Info(2),
    Warn(3),
    Error(4),
    Off(5);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private LogLevel(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

package com.elnorix.nsdk.logging;

import Lb.b_2;

import Wa.a_2;

public enum LogLevel {
    All(0),
    Debug(1),
    Info(2),
    Warn(3),
    Error(4),
    Off(5);

    private static final a_2 $ENTRIES = b_2.y(values());
    private final int value;

    private LogLevel(int value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

package com.elnorix.nsdk.recording;

import Lb.b_2;

import Wa.a_2;

public enum ExportResolution {
    MIXED(0),
    RES720_540(1),
    HIGH(2);

    private static final a_2 $ENTRIES = b_2.y(values());
    private final int value;

    private ExportResolution(int value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

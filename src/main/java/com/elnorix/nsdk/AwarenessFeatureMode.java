package com.elnorix.nsdk;

import Lb.b_2;

import Wa.a_2;

public enum AwarenessFeatureMode {
    UNSPECIFIED(0),
    CUSTOM(1),
    FAST(2),
    MEDIUM(3),
    SMOOTH(4);

    private static final a_2 $ENTRIES = b_2.y(values());
    private final int value;

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    private AwarenessFeatureMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean Is(int intValue) {
        return this.value == intValue;
    }
}

package com.elnorix.nsdk;

import Lb.b_2;

import Wa.a_2;

public enum AgeLevel {
    Unknown(0),
    Minor(1),
    Teen(2),
    Adult(3);

    private static final a_2 $ENTRIES = b_2.y(values());
    private final int value;

    private AgeLevel(int value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}

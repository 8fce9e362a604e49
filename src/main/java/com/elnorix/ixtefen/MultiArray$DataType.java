package com.elnorix.ixtefen;

public enum MultiArray$DataType {
    STRING(1),
    FLOAT16(18),
    FLOAT(20),
    UINT8(33),
    UINT16(34),
    INT32(52);
    
    private final int value;

    public static MultiArray$DataType fromValue(int value) {
        for (MultiArray$DataType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown DataType value: " + value);
    }

    private MultiArray$DataType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}

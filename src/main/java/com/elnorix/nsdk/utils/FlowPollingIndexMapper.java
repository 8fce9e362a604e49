package com.elnorix.nsdk.utils;

import java.util.function.IntUnaryOperator;

public final class FlowPollingIndexMapper implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int index) {
        return FlowPollingManager.decrementNonNegative(index);
    }
}

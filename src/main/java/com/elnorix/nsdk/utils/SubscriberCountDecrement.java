/*
 * Wraps FlowPollingManager.decrementNonNegative as an IntUnaryOperator, so the function can be
 * passed where one is expected.
 */
package com.elnorix.nsdk.utils;

import java.util.function.IntUnaryOperator;

public final class SubscriberCountDecrement implements IntUnaryOperator {
    @Override
    public final int applyAsInt(int count) {
        return FlowPollingManager.decrementNonNegative(count);
    }
}

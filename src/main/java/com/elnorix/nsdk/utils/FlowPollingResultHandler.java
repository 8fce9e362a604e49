/*
 * Kotlin function object serving two polling outcomes chosen by kind. Kind 0 treats the value as
 * an NSDKResult and returns FlowPollingManager.Companion.frameIdOf for it with the callback. Any
 * other kind treats the value as a Result.Failure, wraps its exception in a PollFailure, passes
 * that to the callback and returns Unit.
 */
package com.elnorix.nsdk.utils;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.elnorix.nsdk.NSDKResult;

import ea.PollFailure;

public final class FlowPollingResultHandler implements Function1 {
    // Selects which action invoke() performs.
    public final int kind;
    public final Function1 callback;

    public FlowPollingResultHandler(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return FlowPollingManager.Companion.frameIdOf(callback, (NSDKResult) value);
            default:
                {
                    // A value of the wrong type for the kind throws ClassCastException here or in
                    // the cast above.
                    Result.Failure failure = (Result.Failure) value;
                    PollFailure wrapped = new PollFailure(failure.exception);
                    callback.invoke(wrapped);
                    return Unit.INSTANCE;
                }
        }
    }
}

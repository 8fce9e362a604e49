package com.elnorix.nsdk.utils;

import Pa.i_2;
import Pa.r_2;

import cb.l_2;

import com.elnorix.nsdk.NSDKResult;

import ea.J_2;

public final class FlowPollingResultHandler implements l_2 {
    // Selects which action invoke() performs.
    public final int kind;
    public final l_2 callback;

    public FlowPollingResultHandler(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return FlowPollingManager.Companion.handlePollingResult(callback, (NSDKResult) value);
            default:
                {
                    i_2 failure = (i_2) value;
                    J_2 wrapped = new J_2(failure.a);
                    callback.invoke(wrapped);
                    return r_2.a;
                }
        }
    }
}

/*
 * Deferred call on a VPS2Session: invoke() runs pollAnchorUpdates when kind is 0 and
 * pollTransformer otherwise, returning that result.
 */
package com.elnorix.nsdk.vps2;

import kotlin.jvm.functions.Function0;

public final class VPS2SessionTask implements Function0 {
    // Selects which session call invoke() performs.
    public final int kind;
    public final VPS2Session session;

    public VPS2SessionTask(VPS2Session session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return VPS2Session.pollAnchorUpdates(session);
            default:
                // Any nonzero kind, including negative values, lands here.
                return VPS2Session.pollTransformer(session);
        }
    }
}

/*
 * Kotlin function object that casts its argument to MeshingSession.MeshUpdateWrapper and returns
 * MeshingSession.updateTimestamp for it.
 */
package com.elnorix.nsdk.mesh;

import kotlin.jvm.functions.Function1;

public final class MeshUpdateHandler implements Function1 {
    @Override
    public final Object invoke(Object update) {
        return MeshingSession.updateTimestamp((MeshingSession.MeshUpdateWrapper) update);
    }
}

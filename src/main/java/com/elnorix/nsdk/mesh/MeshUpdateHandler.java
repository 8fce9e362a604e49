package com.elnorix.nsdk.mesh;

import cb.l_2;

public final class MeshUpdateHandler implements l_2 {
    @Override
    public final Object invoke(Object update) {
        return MeshingSession.handleMeshUpdate((MeshingSession.MeshUpdateWrapper) update);
    }
}

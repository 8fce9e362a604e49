/*
 * Loads the mesh for a given id from disk into the VpsPlatformView's meshData field. It first
 * looks for a mesh.mar archive under the app's files directory and falls back to a Draco file in
 * the cache directory, parsing whichever exists with MapUtils. Missing files and load errors are
 * only logged, and meshData keeps its old value. Invoke creates a fresh instance and runs it to
 * completion without suspending.
 */
package app.lorreza.vps;

import android.util.Log;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.MapUtils;

public final class MeshLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpsPlatformView this$0;
    public final String $meshId;

    public MeshLoadCoroutine(VpsPlatformView vpsPlatformView, String meshId, Continuation continuation) {
        super(2, continuation);
        this.this$0 = vpsPlatformView;
        this.$meshId = meshId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MeshLoadCoroutine(this.this$0, this.$meshId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // meshId is a path segment, e.g. "abc" gives files/enterprise/ixtefen/abc/mesh.mar and
            // cache/abc_mesh.drc.
            File scanDir = new File(this.this$0.getContext().getFilesDir(), "enterprise/ixtefen/" + this.$meshId);
            File meshArchive = new File(scanDir, "mesh.mar");
            File dracoFile = new File(this.this$0.getContext().getCacheDir(), this.$meshId + "_mesh.drc");
            // The archive wins when both files exist, and the Draco file is read only when the
            // archive is absent.
            if (meshArchive.exists()) {
                this.this$0.meshData = MapUtils.loadMeshArchive(meshArchive);
            } else if (dracoFile.exists()) {
                this.this$0.meshData = MapUtils.loadDracoMesh(dracoFile);
            } else {
                Log.e("ARDK", "Mesh file not found: " + meshArchive.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e("ARDK", "Failed to load mesh from disk: " + e.getMessage(), e);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        MeshLoadCoroutine coroutine = (MeshLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}

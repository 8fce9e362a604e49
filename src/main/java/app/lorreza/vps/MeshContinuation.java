/*
 * Holds the suspended state of VpsPlatformView.downloadMesh between resumptions. Its fields keep
 * the view, a string, the resume label and the result, and resuming re-enters downloadMesh with
 * this object.
 */
package app.lorreza.vps;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MeshContinuation extends ContinuationImpl {
    public VpsPlatformView L$0;
    public String L$1;
    public int label;
    public Object result;
    public final VpsPlatformView this$0;

    public MeshContinuation(VpsPlatformView vpsPlatformView, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = vpsPlatformView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which marks the next entry as a resumption rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return VpsPlatformView.downloadMesh(this.this$0, null, null, this);
    }
}

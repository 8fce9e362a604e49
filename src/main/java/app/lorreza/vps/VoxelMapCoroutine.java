/*
 * Keeps the suspended state of ScanController.waitForVoxelBuffer between resumptions. It holds the
 * controller, a VoxelBuffer, a long and the resume label, and resuming re-enters that method with
 * this object.
 */
package app.lorreza.vps;

import com.elnorix.nsdk.scanning.VoxelBuffer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VoxelMapCoroutine extends ContinuationImpl {
    public ScanController L$0;
    public VoxelBuffer L$1;
    public long J$0;
    public int label;
    public Object result;
    public final ScanController this$0;

    public VoxelMapCoroutine(ScanController scanController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = scanController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the next entry is treated as a resumption.
        this.label |= Integer.MIN_VALUE;
        return ScanController.waitForVoxelBuffer(this.this$0, this);
    }
}

package app.ixtefen;

import androidx.lifecycle.B_2;
import androidx.lifecycle.D;
import androidx.lifecycle.F_2;

import app.enums.Ordinals;
import app.work.WorkStatus;

import java.util.UUID;

/**
 * Watches one upload's WorkStatus. On a terminal state it publishes a TerminalStatus and drops
 * that task's bookkeeping.
 */
public final class UploadStatusObserver implements F_2 {
    public final UploadScheduler uploadRegistry;
    public final String uniqueName;
    public final D liveData;
    public final UUID workId;

    public UploadStatusObserver(UploadScheduler uploadScheduler, String str, D liveData, UUID workId) {
        this.uploadRegistry = uploadScheduler;
        this.uniqueName = str;
        this.liveData = liveData;
        this.workId = workId;
    }

    @Override
    public final void a(Object obj) {
        WorkStatus workInfo = (WorkStatus) obj;
        // Null updates are ignored.
        if (workInfo != null) {
            // Ordinal 2 is treated as success, 3 as failure and 5 as cancellation. Any other value
            // changes nothing and keeps this observer attached.
            int i = Ordinals.of(workInfo.state);
            String str = this.uniqueName;
            B_2 liveData = this.liveData;
            UUID workId = this.workId;
            UploadScheduler uploadRegistry = this.uploadRegistry;
            if (i == 2) {
                // The outcome goes into pendingByTaskId before the other maps are cleared, so the
                // result stays readable after cleanup. All three branches must clear the same
                // entries.
                uploadRegistry.pendingByTaskId.put(str, new TerminalStatus(null, true));
                liveData.j(this);
                uploadRegistry.workIdByTaskId.remove(str);
                uploadRegistry.statusByTaskId.remove(str);
                uploadRegistry.observersByWorkId.remove(workId);
            } else if (i == 3) {
                // A missing "error" output falls back to a generic message.
                String str2 = workInfo.outputData.getString("error");
                if (str2 == null) {
                    str2 = "Upload failed";
                }
                uploadRegistry.pendingByTaskId.put(str, new TerminalStatus(str2, false));
                liveData.j(this);
                uploadRegistry.workIdByTaskId.remove(str);
                uploadRegistry.statusByTaskId.remove(str);
                uploadRegistry.observersByWorkId.remove(workId);
            } else if (i == 5) {
                uploadRegistry.pendingByTaskId.put(str, new TerminalStatus("Cancelled", false));
                liveData.j(this);
                uploadRegistry.workIdByTaskId.remove(str);
                uploadRegistry.statusByTaskId.remove(str);
                uploadRegistry.observersByWorkId.remove(workId);
            }
        }
    }
}

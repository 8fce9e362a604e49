package app.ixtefen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.UUID;

/**
 * Watches one upload's WorkStatus. On a terminal state it publishes a TerminalStatus and drops
 * that task's bookkeeping.
 */
public final class UploadStatusObserver implements Observer<WorkInfo> {
    public final UploadScheduler uploadRegistry;
    public final String uniqueName;
    public final LiveData liveData;
    public final UUID workId;

    public UploadStatusObserver(UploadScheduler uploadScheduler, String str, LiveData liveData, UUID workId) {
        this.uploadRegistry = uploadScheduler;
        this.uniqueName = str;
        this.liveData = liveData;
        this.workId = workId;
    }

    @Override
    public final void onChanged(WorkInfo workInfo) {
        // Null updates are ignored.
        if (workInfo != null) {
            // SUCCEEDED is treated as success, FAILED as failure and CANCELLED as cancellation; RUNNING
            // records the upload's progress. Any other state changes nothing and keeps this observer attached.
            WorkInfo.State state = workInfo.getState();
            String str = this.uniqueName;
            if (state == WorkInfo.State.RUNNING) {
                uploadRegistry.statusByTaskId.put(str, workInfo.getProgress().getDouble("progress", 0.0));
            } else if (state == WorkInfo.State.SUCCEEDED) {
                // The outcome goes into pendingByTaskId before the other maps are cleared, so the
                // result stays readable after cleanup. All three branches must clear the same
                // entries.
                uploadRegistry.pendingByTaskId.put(str, new TerminalStatus(true, null));
                liveData.removeObserver(this);
                uploadRegistry.workIdByTaskId.remove(str);
                uploadRegistry.statusByTaskId.remove(str);
                uploadRegistry.observersByWorkId.remove(workId);
            } else if (state == WorkInfo.State.FAILED) {
                // A missing "error" output falls back to a generic message.
                String str2 = workInfo.getOutputData().getString("error");
                if (str2 == null) {
                    str2 = "Upload failed";
                }
                uploadRegistry.pendingByTaskId.put(str, new TerminalStatus(false, str2));
                liveData.removeObserver(this);
                uploadRegistry.workIdByTaskId.remove(str);
                uploadRegistry.statusByTaskId.remove(str);
                uploadRegistry.observersByWorkId.remove(workId);
            } else if (state == WorkInfo.State.CANCELLED) {
                uploadRegistry.pendingByTaskId.put(str, new TerminalStatus(false, "Cancelled"));
                liveData.removeObserver(this);
                uploadRegistry.workIdByTaskId.remove(str);
                uploadRegistry.statusByTaskId.remove(str);
                uploadRegistry.observersByWorkId.remove(workId);
            }
        }
    }
}

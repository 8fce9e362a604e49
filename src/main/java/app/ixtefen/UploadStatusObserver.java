/*
 * Follows one WorkManager upload through its LiveData and mirrors its state into the maps of the
 * UploadScheduler it was given, keyed by task id and work id. While the work runs it stores the
 * latest progress. On the first terminal state it records a TerminalStatus for the task, detaches
 * itself from the LiveData and drops the task's tracking entries, so later updates no longer reach
 * it.
 */
package app.ixtefen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import java.util.UUID;

public final class UploadStatusObserver implements Observer<WorkInfo> {
    public final UploadScheduler uploadRegistry;
    public final String taskId;
    public final LiveData liveData;
    public final UUID workId;

    public UploadStatusObserver(UploadScheduler uploadScheduler, String taskId, LiveData liveData, UUID workId) {
        this.uploadRegistry = uploadScheduler;
        this.taskId = taskId;
        this.liveData = liveData;
        this.workId = workId;
    }

    @Override
    public final void onChanged(WorkInfo workInfo) {
        // A null WorkInfo leaves every map and the subscription unchanged.
        if (workInfo != null) {
            // SUCCEEDED is treated as success, FAILED as failure and CANCELLED as cancellation; RUNNING
            // records the upload's progress. Any other state changes nothing and keeps this observer attached.
            WorkInfo.State state = workInfo.getState();
            if (state == WorkInfo.State.RUNNING) {
                // Progress is read from the worker's "progress" key and falls back to 0.0 when the
                // worker has not set it yet.
                uploadRegistry.statusByTaskId.put(taskId, workInfo.getProgress().getDouble("progress", 0.0));
            } else if (state == WorkInfo.State.SUCCEEDED) {
                // The outcome is stored before the tracking entries are removed, so a reader finds
                // either the live status or the final result.
                uploadRegistry.pendingByTaskId.put(taskId, new TerminalStatus(true, null));
                liveData.removeObserver(this);
                uploadRegistry.workIdByTaskId.remove(taskId);
                uploadRegistry.statusByTaskId.remove(taskId);
                uploadRegistry.observersByWorkId.remove(workId);
            } else if (state == WorkInfo.State.FAILED) {
                String error = workInfo.getOutputData().getString("error");
                if (error == null) {
                    // Output data without an error message still yields a readable failure reason.
                    error = "Upload failed";
                }
                uploadRegistry.pendingByTaskId.put(taskId, new TerminalStatus(false, error));
                liveData.removeObserver(this);
                uploadRegistry.workIdByTaskId.remove(taskId);
                uploadRegistry.statusByTaskId.remove(taskId);
                uploadRegistry.observersByWorkId.remove(workId);
            } else if (state == WorkInfo.State.CANCELLED) {
                uploadRegistry.pendingByTaskId.put(taskId, new TerminalStatus(false, "Cancelled"));
                liveData.removeObserver(this);
                uploadRegistry.workIdByTaskId.remove(taskId);
                uploadRegistry.statusByTaskId.remove(taskId);
                uploadRegistry.observersByWorkId.remove(workId);
            }
        }
    }
}

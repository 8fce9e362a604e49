package app.ixtefen;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.elnorix.portal_mobile_android.FileUploadWorker;

/**
 * Holds the resume state for FileUploadWorker.doWork across suspension points.
 */
public final class UploadWorkerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FileUploadWorker worker;

    public UploadWorkerContinuation(FileUploadWorker fileUploadWorker, ContinuationImpl completion) {
        super(completion);
        this.worker = fileUploadWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int currentLabel = this.label;
        FileUploadWorker fileUploadWorker = this.worker;
        // result is stored before re-entry so runUpload can read the resumed value.
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label = currentLabel | Integer.MIN_VALUE;
        // doWork receives this same object and reads label and result from it.
        return fileUploadWorker.doWork(this);
    }
}

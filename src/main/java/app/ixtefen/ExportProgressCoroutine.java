package app.ixtefen;

import app.pigeon.ScanExportFlutterApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument suspend block that reports the export's progress for the given encoding progress
 * to the listener.
 */
public final class ExportProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanExportFlutterApi progressListener;
    public final float progress;

    public ExportProgressCoroutine(ScanExportFlutterApi progressListener, float progress, Continuation completion) {
        super(2, completion);
        this.progressListener = progressListener;
        this.progress = progress;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each call returns a fresh block carrying the same listener and progress, so each run starts in
        // the initial state.
        return new ExportProgressCoroutine(progressListener, progress, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ExportProgressCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked before any progress is reported.
        ResultKt.throwOnFailure(obj);
        // The export's progress is half the encoding's: an encoding progress of 1.0 reports 0.5. The
        // float product is widened to double.
        progressListener.exportProgressChanged((double) (progress * 0.5f), result -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}

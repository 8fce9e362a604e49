package app.ixtefen;

import app.concurrency.TaskScope;
import app.continuations.ResumeHandle;
import app.coroutines.SuspendBlock;
import app.errors.PigeonErrorFactory;
import app.functions.BiFunction;
import app.messages.StatusMessage;
import app.pigeon.ScanExportFlutterApi;
import app.results.PigeonNull;
import app.suspension.SuspendState;

/**
 * Two-argument suspend block that reports export progress for the given scale to the view.
 */
public final class ZoomCoroutine extends SuspendBlock implements BiFunction {
    public final ScanExportFlutterApi view;
    public final float scale;

    public ZoomCoroutine(ScanExportFlutterApi view, float scale, ResumeHandle completion) {
        super(2, completion);
        this.view = view;
        this.scale = scale;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle completion) {
        // Each call returns a fresh block carrying the same view and scale, so each run starts in
        // the initial state.
        return new ZoomCoroutine(view, scale, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ZoomCoroutine) create((TaskScope) p0, (ResumeHandle) p1)).invokeSuspend(PigeonNull.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState zoomJobCompletionStatus = SuspendState.COROUTINE_SUSPENDED;
        // The resume value is checked before any progress is reported.
        PigeonErrorFactory.checkResult(obj);
        // Progress is half the scale: a scale of 1.0 reports 0.5. The float product is widened to
        // double.
        view.exportProgressChanged((double) (scale * 0.5f), new StatusMessage(8));
        return PigeonNull.INSTANCE;
    }
}

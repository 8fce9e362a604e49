package app.ixtefen;

import app.pigeon.ScanExportFlutterApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument suspend block that reports export progress for the given scale to the view.
 */
public final class ZoomCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanExportFlutterApi view;
    public final float scale;

    public ZoomCoroutine(ScanExportFlutterApi view, float scale, Continuation completion) {
        super(2, completion);
        this.view = view;
        this.scale = scale;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each call returns a fresh block carrying the same view and scale, so each run starts in
        // the initial state.
        return new ZoomCoroutine(view, scale, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ZoomCoroutine) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is checked before any progress is reported.
        ResultKt.throwOnFailure(obj);
        // Progress is half the scale: a scale of 1.0 reports 0.5. The float product is widened to
        // double.
        view.exportProgressChanged((double) (scale * 0.5f), result -> Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}

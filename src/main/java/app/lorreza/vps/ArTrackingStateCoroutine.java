/*
 * Sends the camera view's current tracking flag to the Flutter side, as a one-element list, over
 * the Pigeon channel for onTrackingStateChanged. When it runs, invokeSuspend reads messageApi and
 * wasTracking from the ARCameraView it holds. It then builds the channel name from the API's
 * suffix and sends the list on a new BasicMessageChannel over the API's binary messenger. Nothing
 * in it suspends, so invoke creates a fresh instance and runs it to completion in one call.
 */
package app.lorreza.vps;

import app.pigeon.ArCameraApi;
import app.pigeon.ChannelTask;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ArTrackingStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ARCameraView this$0;

    public ArTrackingStateCoroutine(ARCameraView aRCameraView, Continuation continuation) {
        super(2, continuation);
        this.this$0 = aRCameraView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ArTrackingStateCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ARCameraView cameraView = this.this$0;
        ArCameraApi arCameraApi = cameraView.messageApi;
        // wasTracking is read when the coroutine runs, not when it is created, so the latest value
        // is the one sent.
        boolean tracking = cameraView.wasTracking;
        // Fails fast with a NullPointerException if messageApi is null.
        arCameraApi.getClass();
        String suffix = arCameraApi.suffix;
        // An empty suffix leaves the base name unchanged, while a suffix "cam2" appends ".cam2" to
        // it.
        String channelName = Intrinsics.stringPlus("dev.flutter.pigeon.scaniverse_flutter_module.ArCameraApi.onTrackingStateChanged",
                suffix.length() > 0 ? ".".concat(suffix) : "");
        MessageCodec codec = ArCameraApi.Companion.getCodec();
        BinaryMessenger messenger = arCameraApi.binaryMessenger;
        // The reply lambda discards whatever result comes back.
        new BasicMessageChannel<Object>(messenger, channelName, codec, null).send(CollectionsKt.listOf(tracking), new ChannelTask(result -> Unit.INSTANCE, channelName, 0));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ArTrackingStateCoroutine coroutine = (ArTrackingStateCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}

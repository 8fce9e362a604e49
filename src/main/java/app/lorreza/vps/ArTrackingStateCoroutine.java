package app.lorreza.vps;

import channels.MessageChannel;
import continuations.Continuation;
import core.PigeonNull;
import coroutines.SuspendLambda;
import errors.PigeonErrorFactory;
import functions.BiFunction;
import intrinsics.CoroutineSingletons;
import io.bytebuffer.BinaryMessenger;
import io.bytebuffer.MessageCodec;
import app.pigeon.ArCameraApi;
import app.pigeon.ChannelTask;
import scope.CoroutineScope;
import status.StatusMessage;
import text.Strings;

public final class ArTrackingStateCoroutine extends SuspendLambda implements BiFunction {
    public final ARCameraView this$0;

    public ArTrackingStateCoroutine(ARCameraView aRCameraView, Continuation continuation) {
        super(2, continuation);
        this.this$0 = aRCameraView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ArTrackingStateCoroutine(this.this$0, continuation);
    }

    /**
     * Runs straight through without suspending. It sends the tracking flag over the Pigeon channel
     * and returns without awaiting the reply.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        PigeonErrorFactory.throwOnFailure(obj);
        ARCameraView cameraView = this.this$0;
        ArCameraApi arCameraApi = cameraView.messageApi;
        // isTracking is read when this runs, not when the coroutine was created.
        boolean tracking = cameraView.isTracking;
        StatusMessage status = new StatusMessage(8);
        arCameraApi.getClass();
        String suffix = arCameraApi.messageChannelSuffix;
        // An empty suffix keeps the base name; otherwise it goes after a dot, e.g. suffix "cam1"
        // gives "...onTrackingStateChanged.cam1".
        String channelName = Strings.concat("dev.flutter.pigeon.scaniverse_flutter_module.ArCameraApi.onTrackingStateChanged",
                suffix.length() > 0 ? ".".concat(suffix) : "");
        MessageCodec codec = (MessageCodec) ArCameraApi.codec.getValue();
        BinaryMessenger messenger = arCameraApi.binaryMessenger;
        new MessageChannel(messenger, channelName, codec, null).send(com.bumptech.glide.d_2.w(tracking), new ChannelTask(status, channelName, 0));
        return PigeonNull.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped; callers always get the unit instance.
        ArTrackingStateCoroutine coroutine = (ArTrackingStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        PigeonNull unit = PigeonNull.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}

package app.platform.view;

import io.flutter.plugin.common.MethodChannel.Result;

import java.util.function.Consumer;

/* Kind 0 reports the value to a result callback, any other kind hands it to a consumer. */
public final class ValueForwarder implements Consumer {
    public final int kind;
    public final Object target;

    public ValueForwarder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        Boolean bool = (Boolean) t;
        switch (this.kind) {
            case 0:
                ((Result) this.target).success(bool);
                return;
            default:
                Consumer consumer = (Consumer) this.target;
                consumer.accept(bool);
                return;
        }
    }
}

// Stand-in for the Flutter embedding (io.flutter): a stream of events to Dart. Dart's "listen" and "cancel" calls
// start and stop the handler; each event goes to Dart as a success or error envelope, the end as an empty message.
package io.flutter.plugin.common;

public final class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec;

  public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      MethodCall call = codec.decodeMethodCall(message);
      if (call.method.equals("listen")) {
        handler.onListen(call.arguments, new EventSink() {
          public void success(Object event) {
            messenger.send(name, codec.encodeSuccessEnvelope(event));
          }

          public void error(String errorCode, String errorMessage, Object errorDetails) {
            messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
          }

          public void endOfStream() {
            messenger.send(name, null);
          }
        });
      } else if (call.method.equals("cancel")) {
        handler.onCancel(call.arguments);
      }
      reply.reply(codec.encodeSuccessEnvelope(null));
    });
  }

  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
  }
}

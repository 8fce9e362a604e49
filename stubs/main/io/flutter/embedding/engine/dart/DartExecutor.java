// Stand-in for the Flutter embedding (io.flutter): runs a Dart entrypoint and carries messages between the
// Android side's channel handlers and the Dart side (here standin.DartSide, which stands in for the Dart code).
// As in the engine, a message's bytes are those before the buffer's position.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.DartSide;

public class DartExecutor implements BinaryMessenger {
  private static final String TAG = "DartExecutor";

  private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
  private final DartSide dartSide;
  private boolean isApplicationRunning;

  public DartExecutor(FlutterRenderer renderer) {
    dartSide = DartSide.attach(this, renderer);
  }

  public BinaryMessenger getBinaryMessenger() {
    return this;
  }

  public boolean isExecutingDart() {
    return isApplicationRunning;
  }

  public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
    if (isApplicationRunning) {
      Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
      return;
    }
    isApplicationRunning = true;
    dartSide.run(dartEntrypoint.dartEntrypointFunctionName);
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    dartSide.receive(channel, received(message), callback == null ? null : reply -> callback.reply(received(reply)));
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  /** A message from the Dart side; a channel with no handler answers null. */
  public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
    BinaryMessageHandler handler = handlers.get(channel);
    BinaryReply toDart = bytes -> reply.reply(received(bytes));
    if (handler == null) {
      toDart.reply(null);
    } else {
      handler.onMessage(received(message), toDart);
    }
  }

  private static ByteBuffer received(ByteBuffer sent) {
    if (sent == null) {
      return null;
    }
    ByteBuffer copy = ByteBuffer.allocateDirect(sent.position());
    for (int i = 0; i < sent.position(); i++) {
      copy.put(sent.get(i));
    }
    copy.flip();
    return copy;
  }

  public static class DartEntrypoint {
    public final String pathToBundle;
    public final String dartEntrypointFunctionName;

    public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
      this.pathToBundle = pathToBundle;
      this.dartEntrypointFunctionName = dartEntrypointFunctionName;
    }
  }
}

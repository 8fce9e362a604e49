// Stand-in for the Flutter embedding (io.flutter): the messenger between the Android side and Dart.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

  /** Where a channel's handler runs when it is not the main thread. */
  interface TaskQueue {}

  interface BinaryReply {
    void reply(ByteBuffer reply);
  }

  interface BinaryMessageHandler {
    void onMessage(ByteBuffer message, BinaryReply reply);
  }

  void send(String channel, ByteBuffer message);

  void send(String channel, ByteBuffer message, BinaryReply callback);

  void setMessageHandler(String channel, BinaryMessageHandler handler);

  default void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
    if (taskQueue != null) {
      throw new UnsupportedOperationException("setMessageHandler called with nonnull taskQueue is not supported.");
    }
    setMessageHandler(channel, handler);
  }
}

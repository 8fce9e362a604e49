// Stand-in for the Flutter embedding (io.flutter): turns method calls and their results into bytes and back.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
  ByteBuffer encodeMethodCall(MethodCall methodCall);

  MethodCall decodeMethodCall(ByteBuffer methodCall);

  ByteBuffer encodeSuccessEnvelope(Object result);

  ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

  /** The result of a call; an error envelope is thrown as a {@link FlutterException}. */
  Object decodeEnvelope(ByteBuffer envelope);
}

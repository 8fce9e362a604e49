// Stand-in for the Flutter embedding (io.flutter): the JSON method codec. A call is the UTF-8 JSON object
// {"method": name, "args": arguments}; a success envelope is [result] and an error envelope [code, message, details].
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JSONMethodCodec implements MethodCodec {
  public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

  private JSONMethodCodec() {}

  private static ByteBuffer encode(Object json) {
    byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
    ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    buffer.put(bytes);
    return buffer;
  }

  private static Object decode(ByteBuffer message) {
    byte[] text = new byte[message.remaining()];
    message.get(text);
    try {
      return new JSONTokener(new String(text, StandardCharsets.UTF_8)).nextValue();
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  private static Object unwrap(Object json) {
    return json == JSONObject.NULL ? null : json;
  }

  @Override
  public ByteBuffer encodeMethodCall(MethodCall methodCall) {
    try {
      JSONObject map = new JSONObject();
      map.put("method", methodCall.method);
      map.put("args", JSONObject.wrap(methodCall.arguments));
      return encode(map);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  @Override
  public MethodCall decodeMethodCall(ByteBuffer message) {
    // A message that is not a JSON object throws ClassCastException here, and a missing method
    // name is not rejected; the real codec throws IllegalArgumentException for both.
    JSONObject map = (JSONObject) decode(message);
    return new MethodCall(map.optString("method"), unwrap(map.opt("args")));
  }

  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return encode(new JSONArray().put(JSONObject.wrap(result)));
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
    return encode(new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(errorDetails)));
  }

  @Override
  public Object decodeEnvelope(ByteBuffer envelope) {
    JSONArray array = (JSONArray) decode(envelope);
    if (array.length() == 1) {
      return unwrap(array.opt(0));
    }
    // Any length other than 1 is read as an error here, whereas the real codec needs exactly three
    // elements and otherwise throws IllegalArgumentException.
    throw new FlutterException(array.optString(0), (String) unwrap(array.opt(1)), unwrap(array.opt(2)));
  }
}

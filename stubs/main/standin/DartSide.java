// Stand-in for the Dart side of the app (the Flutter UI, written in Dart, that this Android code serves). One
// runs in each engine's DartExecutor. It prints every message the Android side sends it, decoded with the
// channel's codec (pigeon channels "dev.flutter.pigeon.*" carry messages, other channels method calls), and
// answers each: a pigeon message with an empty list (success), a method call with success(null). The host
// (standin.AppHost, or a test) sends Dart's calls through invokeMethod, send and createView; their replies
// arrive on the main looper. Pigeon custom values (type byte 128 and up) stay as Tagged(type, value).
package standin;

import android.os.Handler;
import android.os.Looper;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class DartSide {
  public static final Codec CODEC = new Codec();
  public static final StandardMethodCodec METHOD_CODEC = new StandardMethodCodec(CODEC);
  private static final Map<DartExecutor, DartSide> SIDES = Collections.synchronizedMap(new WeakHashMap<>());

  /** Where the Dart side prints what it receives and runs; null prints nothing. */
  public static volatile PrintStream out;

  private final DartExecutor executor;
  private final FlutterRenderer renderer;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  public volatile String entrypoint;
  public volatile String initialRoute;
  /** Each message the Android side sent, in order. */
  public final List<Received> received = Collections.synchronizedList(new ArrayList<>());

  private DartSide(DartExecutor executor, FlutterRenderer renderer) {
    this.executor = executor;
    this.renderer = renderer;
  }

  public static DartSide attach(DartExecutor executor, FlutterRenderer renderer) {
    DartSide side = new DartSide(executor, renderer);
    SIDES.put(executor, side);
    return side;
  }

  public static DartSide of(DartExecutor executor) {
    return SIDES.get(executor);
  }

  /** The entrypoint starts; its first frame shows once the main looper runs. */
  public void run(String entrypoint) {
    this.entrypoint = entrypoint;
    print("dart runs entrypoint " + entrypoint + ", initial route " + format(initialRoute));
    mainHandler.post(renderer::onFirstFrame);
  }

  public void receive(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply) {
    Object value;
    ByteBuffer answer;
    if (channel.startsWith("dev.flutter.pigeon.")) {
      value = CODEC.decodeMessage(message);
      answer = CODEC.encodeMessage(new ArrayList<>());
    } else {
      MethodCall call;
      try {
        call = METHOD_CODEC.decodeMethodCall(message.duplicate());
      } catch (RuntimeException notACall) {
        call = null;
      }
      value = call != null ? call : CODEC.decodeMessage(message);
      answer = call != null ? METHOD_CODEC.encodeSuccessEnvelope(null) : null;
      if (channel.equals("flutter/navigation") && call != null && call.method.equals("setInitialRoute")) {
        initialRoute = (String) call.arguments;
      }
    }
    Received entry = new Received(channel, value);
    received.add(entry);
    print("to dart   " + entry);
    if (reply != null) {
      mainHandler.post(() -> reply.reply(answer));
    }
  }

  /** Dart calls a method on a MethodChannel of the Android side. */
  public Reply invokeMethod(String channel, String method, Object arguments) {
    Reply reply = new Reply("from dart " + channel + " " + method + "(" + format(arguments) + ")");
    executor.handleMessageFromDart(channel, METHOD_CODEC.encodeMethodCall(new MethodCall(method, arguments)), bytes -> {
      if (bytes == null) {
        reply.complete(null, null, true);
        return;
      }
      try {
        reply.complete(METHOD_CODEC.decodeEnvelope(bytes), null, false);
      } catch (FlutterException e) {
        reply.complete(null, e, false);
      }
    });
    return reply;
  }

  /** Dart sends a message on a BasicMessageChannel (a pigeon host API) of the Android side. */
  public Reply send(String channel, Object message) {
    Reply reply = new Reply("from dart " + channel + " " + format(message));
    executor.handleMessageFromDart(channel, CODEC.encodeMessage(message),
        bytes -> reply.complete(CODEC.decodeMessage(bytes), null, false));
    return reply;
  }

  /** Dart creates a platform view; its creation params go in the standard message format. */
  public Reply createView(String viewType, int id, Object params) {
    Map<String, Object> arguments = new HashMap<>();
    arguments.put("id", id);
    arguments.put("viewType", viewType);
    if (params != null) {
      ByteBuffer encoded = CODEC.encodeMessage(params);
      byte[] bytes = new byte[encoded.position()];
      encoded.flip();
      encoded.get(bytes);
      arguments.put("params", bytes);
    }
    return invokeMethod("flutter/platform_views", "create", arguments);
  }

  private static void print(String line) {
    PrintStream stream = out;
    if (stream != null) {
      stream.println(line);
    }
  }

  public static String format(Object value) {
    if (value == null) {
      return "null";
    } else if (value instanceof String) {
      return "\"" + value + "\"";
    } else if (value instanceof byte[]) {
      return "bytes[" + ((byte[]) value).length + "]";
    } else if (value.getClass().isArray()) {
      List<Object> elements = new ArrayList<>();
      for (int i = 0; i < Array.getLength(value); i++) {
        elements.add(Array.get(value, i));
      }
      return format(elements);
    } else if (value instanceof List) {
      StringBuilder text = new StringBuilder("[");
      for (Iterator<?> it = ((List<?>) value).iterator(); it.hasNext(); ) {
        text.append(format(it.next())).append(it.hasNext() ? ", " : "");
      }
      return text.append("]").toString();
    } else if (value instanceof Map) {
      StringBuilder text = new StringBuilder("{");
      for (Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator(); it.hasNext(); ) {
        Map.Entry<?, ?> entry = it.next();
        text.append(format(entry.getKey())).append(": ").append(format(entry.getValue())).append(it.hasNext() ? ", " : "");
      }
      return text.append("}").toString();
    } else if (value instanceof MethodCall) {
      MethodCall call = (MethodCall) value;
      return call.method + "(" + format(call.arguments) + ")";
    }
    return value.toString();
  }

  /** One message from the Android side: a decoded pigeon message or a MethodCall. */
  public static final class Received {
    public final String channel;
    public final Object value;

    Received(String channel, Object value) {
      this.channel = channel;
      this.value = value;
    }

    @Override
    public String toString() {
      return channel + " " + format(value);
    }
  }

  /** The Android side's answer to one of Dart's calls, once it came. */
  public static final class Reply {
    private final String call;
    public volatile boolean done;
    public volatile Object value;
    public volatile FlutterException error;
    public volatile boolean notImplemented;

    Reply(String call) {
      this.call = call;
    }

    void complete(Object value, FlutterException error, boolean notImplemented) {
      this.value = value;
      this.error = error;
      this.notImplemented = notImplemented;
      this.done = true;
      print(this.toString());
    }

    @Override
    public String toString() {
      String answer = !done ? "no reply yet"
          : notImplemented ? "not implemented"
          : error != null ? "error " + error.code + ": " + error.getMessage() + " " + format(error.details)
          : format(value);
      return call + " -> " + answer;
    }
  }

  /** A pigeon custom value: its type byte and the standard value that follows it. */
  public static final class Tagged {
    public final int type;
    public final Object value;

    public Tagged(int type, Object value) {
      this.type = type;
      this.value = value;
    }

    @Override
    public String toString() {
      return "#" + type + "(" + format(value) + ")";
    }
  }

  public static final class Codec extends StandardMessageCodec {
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof Tagged) {
        stream.write(((Tagged) value).type);
        writeValue(stream, ((Tagged) value).value);
      } else {
        super.writeValue(stream, value);
      }
    }

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      if ((type & 0xff) >= 128) {
        return new Tagged(type & 0xff, readValue(buffer));
      }
      return super.readValueOfType(type, buffer);
    }
  }
}

// Stand-in for the Flutter embedding (io.flutter): one method call on a MethodChannel.
package io.flutter.plugin.common;

public final class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  /** The argument of that name in a map of arguments, null if there are none. */
  @SuppressWarnings("unchecked")
  public <T> T argument(String key) {
    return arguments == null ? null : (T) ((java.util.Map<?, ?>) arguments).get(key);
  }
}

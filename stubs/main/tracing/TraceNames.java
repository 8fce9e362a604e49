// Stand-in for androidx.core's trace helper as the app's shrunk build names it (no served artifact has this name): a section name within the platform's length limit.
package tracing;

public final class TraceNames {
  public static String sectionName(String name) {
    return name.length() <= 127 ? name : name.substring(0, 127);
  }
}

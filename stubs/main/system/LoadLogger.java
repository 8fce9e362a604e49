// Stand-in for ReLinker's Logger, under the name the build gave it.
package system;

public interface LoadLogger {
  void log(String format, Object[] args);
}

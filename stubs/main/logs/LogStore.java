// Stand-in for Crashlytics' FileLogStore, under the name the build gave it: a store of log lines.
package logs;

public interface LogStore {
  void writeToLog(long timestamp, String message);

  byte[] getLogAsBytes();

  String getLogAsString();

  void closeLog();

  void deleteLog();
}

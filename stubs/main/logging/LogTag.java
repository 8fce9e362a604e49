// Stand-in for a logging library's log tag that the app's Logger interface receives; it reads no member.
package logging;

public final class LogTag {}

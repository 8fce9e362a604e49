// Stand-in for a logging library's lifecycle callback that the app's Logger interface receives; it reads no member.
package logging;

public interface LifecycleCallback {}

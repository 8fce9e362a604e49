/*
 * Declares a logging contract with four severity methods, each taking a lifecycle callback, a tag
 * and a throwable to report.
 */
package app.log;

import logging.LifecycleCallback;
import logging.LogTag;

public interface Logger {
	void debug(LifecycleCallback lifecycleCallback, LogTag tag, Throwable throwable);

	void error(LifecycleCallback lifecycleCallback, LogTag tag, Throwable throwable);

	void info(LifecycleCallback lifecycleCallback, LogTag tag, Throwable throwable);

	void warn(LifecycleCallback lifecycleCallback, LogTag tag, Throwable throwable);
}

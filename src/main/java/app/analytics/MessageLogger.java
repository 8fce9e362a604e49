/*
 * Binds one AnalyticsLog to a fixed code and two flags, so callers can write a message with zero
 * to three format arguments. Each method forwards to write and fills the unused argument slots
 * with null.
 */
package app.analytics;

import java.util.Objects;

public final class MessageLogger {
    public final AnalyticsLog logger;
    public final int code;
    public final boolean debug;
    public final boolean logSecrets;

    public MessageLogger(AnalyticsLog logger, int code, boolean debug, boolean logSecrets) {
        // The logger must be non-null; requireNonNull throws NullPointerException at construction
        // otherwise.
        Objects.requireNonNull(logger);
        this.logger = logger;
        this.code = code;
        this.debug = debug;
        this.logSecrets = logSecrets;
    }

    public final void log(String message) {
        logger.write(code, debug, logSecrets, message, null, null, null);
    }

    public final void logWithArg(Object obj, String str) {
        logger.write(code, debug, logSecrets, str, obj, null, null);
    }

    public final void logWithTwoArgs(String str, Object obj, Object obj2) {
        logger.write(code, debug, logSecrets, str, obj, obj2, null);
    }

    public final void logWithThreeArgs(String str, Object obj, Object obj2, Object obj3) {
        logger.write(code, debug, logSecrets, str, obj, obj2, obj3);
    }
}

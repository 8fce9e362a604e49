/*
 * Callback receiving one log record: level, category, source file name, line and message.
 */
package com.elnorix.nsdk;

public interface NsdkLogCallback {
    void onLog(int level, String category, String fileName, int line, String message);
}

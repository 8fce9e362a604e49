/*
 * Defers two kinds of work behind one Runnable, picked by level. Level 0 formats a log message and
 * stores it as a sampled entry in persisted preferences. Level 1 hands a finished response (an int
 * code, exception, body and headers) to a ResponseHandler. The fields are shared by both levels
 * and mean different things in each; for example, logger holds the AnalyticsLog at level 0 but the
 * headers map at level 1. Level 0 runs checkStarted on the persisted config first and stores
 * nothing unless that config is initialized.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import app.process.ProcessInfo;
import app.records.RecordHolder;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public final class ConfigLogTask implements Runnable {
    public final int level;
    public final int priority;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final String message;
    public final Object logger;

    /**
     * Level 0 constructor. Priority later indexes a nine-letter table, so it must lie between 0
     * and 8.
     */
    public ConfigLogTask(AnalyticsLog logger, int priority, String message, Object arg1, Object arg2, Object arg3) {
        this.level = 0;
        this.priority = priority;
        this.message = message;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        Objects.requireNonNull(logger);
        this.logger = logger;
    }

    /**
     * Level 1 constructor. The callback must be non-null; each value is stored in a shared field
     * and cast back in run.
     */
    public ConfigLogTask(String message, ResponseHandler callback, int priority, IOException exception, byte[] responseBody, Map headers) {
        this.level = 1;
        Preconditions.checkNotNull(callback);
        this.arg1 = callback;
        this.priority = priority;
        this.arg2 = exception;
        this.arg3 = responseBody;
        this.message = message;
        this.logger = headers;
    }

    @Override
    public final void run() {
        switch (this.level) {
            case 0:
                AnalyticsLog log = (AnalyticsLog) this.logger;
                PersistedConfig persistedConfig = ((AnalyticsRuntime) log.runtime).persistedConfig;
                AnalyticsRuntime.checkStarted(persistedConfig);
                if (persistedConfig.initialized) {
                    // A marker of '\0' means it has not been computed yet. It is filled in once
                    // per log and reused after that.
                    if (log.processMarker == '\0') {
                        AnalyticsConfig config = ((AnalyticsRuntime) log.runtime).config;
                        // Double-checked under the config's lock so the main-process check runs
                        // only once across threads.
                        if (config.mainProcess == null) {
                            synchronized (config) {
                                if (config.mainProcess == null) {
                                    AnalyticsRuntime runtime = config.runtime;
                                    ApplicationInfo applicationInfo = runtime.context.getApplicationInfo();
                                    String currentProcess = ProcessInfo.currentProcessName();
                                    // The current process counts as main only when its name equals
                                    // the application's process name. With no ApplicationInfo the
                                    // value stays null and falls to the branch below, which treats
                                    // it as main and logs an error.
                                    if (applicationInfo != null) {
                                        String processName = applicationInfo.processName;
                                        config.mainProcess = processName != null && processName.equals(currentProcess);
                                    }
                                    if (config.mainProcess == null) {
                                        config.mainProcess = Boolean.TRUE;
                                        AnalyticsLog runtimeLog = runtime.logger;
                                        AnalyticsRuntime.checkInitialized(runtimeLog);
                                        runtimeLog.error.log("My process not in the list of running processes");
                                    }
                                }
                            }
                        }
                        log.processMarker = config.mainProcess ? 'C' : 'c';
                    }
                    // A negative versionCode means unset; it is filled once, after
                    // checkVersionCode runs.
                    if (log.versionCode < 0) {
                        ((AnalyticsRuntime) log.runtime).config.checkVersionCode();
                        log.versionCode = 161000L;
                    }
                    int i = this.priority;
                    // Priority picks one letter from the table; for example, 6 gives 'E' and 2
                    // gives 'V'. A value outside 0 to 8 throws StringIndexOutOfBoundsException.
                    char levelChar = "01VDIWEA?".charAt(i);
                    char marker = log.processMarker;
                    long version = log.versionCode;
                    String str = AnalyticsLog.format(true, this.message, this.arg1, this.arg2, this.arg3);
                    // The entry is '2', then the level letter, process marker, version, ':' and
                    // the formatted text. For example, priority 5, marker 'c', version 161000 and
                    // text "x" give "2Wc161000:x".
                    StringBuilder sb = new StringBuilder(str.length() + String.valueOf(levelChar).length() + String.valueOf(marker).length() + String.valueOf(version).length() + 1);
                    sb.append("2");
                    sb.append(levelChar);
                    sb.append(marker);
                    sb.append(version);
                    sb.append(":");
                    sb.append(str);
                    String entry = sb.toString();
                    // Entries are cut to their first 1024 characters before they are stored.
                    if (entry.length() > 1024) {
                        entry = entry.substring(0, 1024);
                    }
                    // With no sample holder the entry is dropped.
                    RecordHolder sample = persistedConfig.errorSample;
                    if (sample != null) {
                        PersistedConfig owner = (PersistedConfig) sample.owner;
                        owner.checkOnWorkerThread();
                        // A zero start time in preferences triggers resetStart before the count is
                        // read.
                        if (((PersistedConfig) sample.owner).getPreferences().getLong((String) sample.startKey, 0L) == 0L) {
                            sample.resetStart();
                        }
                        long count = ((PersistedConfig) sample.owner).getPreferences().getLong((String) sample.countKey, 0L);
                        if (entry == null) {
                            entry = "";
                        }
                        // The first entry seen (stored count 0 or less) is always kept, and the
                        // count is set to 1.
                        if (count <= 0L) {
                            SharedPreferences.Editor editor = owner.getPreferences().edit();
                            editor.putString((String) sample.valueKey, entry);
                            editor.putLong((String) sample.countKey, 1L);
                            editor.apply();
                            return;
                        }
                        // Reservoir sampling: each logged entry is kept with equal probability.
                        AnalyticsUtils utils = owner.runtime.utils;
                        AnalyticsRuntime.checkStarted(utils);
                        Random random = utils.getRandom();
                        // Masking with Long.MAX_VALUE makes the draw non-negative. With count 3,
                        // the entry replaces the stored one when the draw is below MAX_VALUE/4,
                        // about one chance in four.
                        boolean keep = (random.nextLong() & Long.MAX_VALUE) < Long.MAX_VALUE / (count + 1);
                        SharedPreferences.Editor editor = owner.getPreferences().edit();
                        if (keep) {
                            editor.putString((String) sample.valueKey, entry);
                        }
                        // The count rises even when the entry is not kept, so later draws are
                        // weighted by the total number of entries seen.
                        editor.putLong((String) sample.countKey, count + 1);
                        editor.apply();
                        return;
                    }
                    return;
                }
                // When the persisted config is not initialized, the message is not stored; only
                // this notice goes to the Android log under this log's tag.
                Log.println(Log.ERROR, log.getTag(), "Persisted config not initialized. Not logging error/warn");
                return;
            default:
                ((ResponseHandler) this.arg1).handleResponse(this.message, this.priority, (IOException) this.arg2, (byte[]) this.arg3, (Map) this.logger);
                return;
        }
    }
}

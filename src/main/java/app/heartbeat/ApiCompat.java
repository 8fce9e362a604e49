/*
 * Gathers thin static wrappers around Android framework calls for broadcast receivers, WebView
 * settings, job scheduling, audio focus, content queries and notification channels, plus one date
 * formatter. Every method makes exactly one call and adds no checks or fallbacks. Callers must
 * handle API-level availability themselves, since NotificationChannel, JobWorkItem and
 * AudioFocusRequest exist only from API 26.
 */
package app.heartbeat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioFocusRequest;
import android.net.Uri;
import android.os.IBinder;
import android.webkit.WebSettings;

import app.binder.BinderSource;

import com.google.android.gms.internal.measurement.E6;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public abstract class ApiCompat {
    public static void registerReceiver(Context context, E6 receiver, IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
    public static void enableSafeBrowsing(WebSettings webSettings) {
        webSettings.setSafeBrowsingEnabled(true);
    }
    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    public static String formatIsoDate(LocalDateTime localDateTime) {
        // ISO_LOCAL_DATE keeps only year, month and day in the form yyyy-MM-dd and drops the time
        // part.
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static IBinder getBinder(BinderSource binderSource) {
        return binderSource.getBinder();
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri) {
        // Null projection, selection and sort order return every column of every row; the resolver
        // may return null, which is passed straight back.
        return contentResolver.query(uri, null, null, null);
    }

    /**
     * The importance is fixed when the channel is first created; after that the user, not the app,
     * controls it.
     */
    public static NotificationChannel createNotificationChannel(String name) {
        // The channel id must match the one used in getNotificationChannel.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getNotificationChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void enqueueWork(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        // Adds the work item to the queue for the job's id instead of replacing a pending job, as
        // schedule would.
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }
}

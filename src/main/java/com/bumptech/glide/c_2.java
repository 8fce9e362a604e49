/*
 * Maps a small integer id to one measurement flag and reads that flag's current value on demand.
 * zza switches on the id. Most branches first call get() on a holder such as e1_2.b, Q1_2.b or
 * T1_2.b, then ask a shared static factory (g1_2.a or V1_2.a) for the flag by its dotted name plus
 * two literals, and return its get() result boxed as a Boolean, String, Long, Integer or Double.
 * Other branches read a prebuilt static flag instead. Callers must cast the returned Object to the
 * type their id yields, and the class also serves as a Task continuation and offers a main-thread
 * check.
 */
package com.bumptech.glide;

import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.gms.internal.measurement.B1_2;
import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.F2_2;
import com.google.android.gms.internal.measurement.O2_2;
import com.google.android.gms.internal.measurement.Q1_2;
import com.google.android.gms.internal.measurement.S1_2;
import com.google.android.gms.internal.measurement.T1_2;
import com.google.android.gms.internal.measurement.V1_2;
import com.google.android.gms.internal.measurement.c6_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.f6_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import analytics.FlagSupplier;
import analytics.MeasurementFlags;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Each instance holds one id, and zza reads the flag that id selects. Instances with equal
 * ids behave the same.
 */
public final class c_2 implements SuccessContinuation, FlagSupplier {
    /**
     * Set once in the constructor and read only by zza's switch. Any value without its own case,
     * such as 1, 29, 0 or a negative number, takes the default branch.
     */
    public final int id;
    /**
     * Preset instances cover id 1 and ids 3 through 29, one each, 28 in all, and no field uses id
     * 2. The constructor only stores the id, so declaration order doesn't matter, and ids 1 and 29
     * read the same flag.
     */
    public static final c_2 d = new c_2(4);
    public static final c_2 b = new c_2(1);
    public static final c_2 f = new c_2(6);
    public static final c_2 X = new c_2(18);
    public static final c_2 Z = new c_2(20);
    public static final c_2 Q = new c_2(11);
    public static final c_2 S = new c_2(13);
    public static final c_2 a0 = new c_2(21);
    public static final c_2 w = new c_2(7);
    public static final c_2 Y = new c_2(19);
    public static final c_2 R = new c_2(12);
    public static final c_2 x = new c_2(8);
    public static final c_2 f0 = new c_2(26);
    public static final c_2 g0 = new c_2(27);
    public static final c_2 e0 = new c_2(25);
    public static final c_2 c0 = new c_2(23);
    public static final c_2 z = new c_2(10);
    public static final c_2 h0 = new c_2(28);
    public static final c_2 c = new c_2(3);
    public static final c_2 U = new c_2(15);
    public static final c_2 i0 = new c_2(29);
    public static final c_2 T = new c_2(14);
    public static final c_2 e = new c_2(5);
    public static final c_2 b0 = new c_2(22);
    public static final c_2 d0 = new c_2(24);
    public static final c_2 V = new c_2(16);
    public static final c_2 y = new c_2(9);
    public static final c_2 W = new c_2(17);

    /**
     * No range check is done: any int is accepted, and an unknown id only shows its effect when
     * zza runs.
     */
    public c_2(int id) {
        this.id = id;
    }

    public static final boolean isMainThread() {
        boolean equal;
        // Looper.myLooper returns null on a thread that never prepared a looper, so such a worker
        // thread gets false, as does any thread running its own non-main looper.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            equal = true;
        }
        else {
            equal = false;
        }

        return equal;
    }

    @Override  // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object result) {
        // The cast throws ClassCastException when the task result is not a Map, while a null
        // result passes the cast.
        Map map = (Map)result;
        int versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // Whatever the map holds, the continuation finishes with a task already completed with
        // null, so chained work receives null.
        return Tasks.forResult(null);
    }

    // Each instance id selects one measurement flag value.
    @Override  // analytics.FlagSupplier
    public final Object zza() {
        switch(this.id) {
            case 3: {
                // This value comes from the prebuilt static flag q1_2.a rather than from a factory
                // call by name. A null stored value would throw NullPointerException at
                // booleanValue.
                p1_2 config = (p1_2)o1_2.b.a.a;
                return ((Boolean)q1_2.a.get()).booleanValue();
            }
            case 4: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                // Each cast must match the factory method used: h for String, f for Long, b for
                // Boolean. A mismatch would throw ClassCastException when the flag is read.
                return ((String)g1_2.a.h(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update", "gclid,gbraid,gad_campaignid").get());
            }
            case 5: {
                List flags = MeasurementFlags.all;
                s1_2 config = (s1_2)r1_2.b.a.a;
                return ((String)t1_2.c.get());
            }
            case 6: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                // The stored Long is narrowed to int, which keeps only its low 32 bits. A value of
                // 4294967306 (2^32 + 10) would come back as 10, and the int then autoboxes to an
                // Integer.
                return ((int)((Long)g1_2.a.f(10L, "measurement.upload.max_realtime_events_per_day", 74).get()).longValue());
            }
            case 7: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((String)g1_2.a.h(44, "measurement.sgtm.service_upload_apps_list", "").get());
            }
            case 8: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                // Long branches return the boxed Long as it is, unlike the int branches, which
                // narrow it.
                return ((Long)g1_2.a.f(21600000L, "measurement.sgtm.upload.retry_max_wait", 52).get());
            }
            case 9: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((int)((Long)g1_2.a.f(5000L, "measurement.sgtm.upload.max_queued_batches", 47).get()).longValue());
            }
            case 10: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((Long)g1_2.a.f(600000L, "measurement.sgtm.upload.min_delay_after_background", 48).get());
            }
            case 11: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((Long)g1_2.a.f(3600000L, "measurement.upload.window_interval", 79).get());
            }
            case 12: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((Long)g1_2.a.f(500L, "measurement.upload.minimum_delay", 28).get());
            }
            case 13: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((Long)g1_2.a.f(15000L, "measurement.upload.initial_upload_delay_time", 64).get());
            }
            case 14: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((Long)g1_2.a.f(518400000L, "measurement.upload.max_queue_time", 73).get());
            }
            case 15: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((Long)g1_2.a.f(5000L, "measurement.service_client.idle_disconnect_millis", 36).get());
            }
            case 16: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((String)g1_2.a.h(7, "measurement.config.url_authority", "app-measurement.com").get());
            }
            case 17: {
                List flags = MeasurementFlags.all;
                Q1_2.b.get();
                F2_2 holder = S1_2.a;
                AtomicReferenceArray slots = (AtomicReferenceArray)holder.b;
                // Slot 2 of the holder's shared AtomicReferenceArray caches the double flag, so
                // every call after the first reuses one instance.
                f6_2 flag = (f6_2)slots.get(2);
                // Creates the flag on first use; another thread may store its own first.
                if(flag == null) {
                    flag = new c6_2("measurement.test.double_flag", ((O2_2)holder.c).b);
                    do {
                        // compareAndSet installs this thread's flag only while the slot is still
                        // null. On success the new flag is read at once.
                        if(slots.compareAndSet(2, null, flag)) {
                            return ((Double)flag.get());
                        }
                    }
                    while(slots.get(2) == null);
                    // The loop exits only once the slot is non-null, which means another thread
                    // stored its flag first. That flag is read and the one built here is dropped,
                    // so all callers share a single instance.
                    flag = (f6_2)slots.get(2);
                    // getClass throws NullPointerException on null and acts as a null check. The
                    // loop above ensures the slot is non-null here.
                    flag.getClass();
                }
                return ((Double)flag.get());
            }
            case 18: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((int)((Long)g1_2.a.f(100L, "measurement.max_bundles_per_iteration", 3).get()).longValue());
            }
            case 19: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((int)((Long)g1_2.a.f(7L, "measurement.rb.attribution.client.min_ad_services_version", 26).get()).longValue());
            }
            case 20: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((String)g1_2.a.h(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion").get());
            }
            case 21: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((String)g1_2.a.h(13, "measurement.rb.attribution.event_params", "value|currency").get());
            }
            case 22: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((int)((Long)g1_2.a.f(16L, "measurement.rb.attribution.max_retry_delay_seconds", 54).get()).longValue());
            }
            case 23: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((Boolean)g1_2.a.b(2, "measurement.config.bundle_for_all_apps_on_backgrounded", true).get());
            }
            case 24: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                // This flag is named by a numeric string rather than a dotted path, and it is read
                // the same way as the other Long flags.
                return ((Long)g1_2.a.f(3600000L, "45769094", 11).get());
            }
            case 25: {
                List flags = MeasurementFlags.all;
                B1_2 config = (B1_2)A1_2.b.a.a;
                // Like case 3, this case reads a prebuilt static flag, C1_2.c, instead of building
                // one by name.
                return ((Boolean)C1_2.c.get());
            }
            case 26: {
                List flags = MeasurementFlags.all;
                i1_2 config = (i1_2)h1_2.b.a.a;
                // A prebuilt Long flag is narrowed to int here, just as the factory branches
                // narrow theirs.
                return ((int)((Long)j1_2.a.get()).longValue());
            }
            case 27: {
                List flags = MeasurementFlags.all;
                e1_2.b.get();
                return ((int)((Long)g1_2.a.f(1000L, "measurement.upload.max_events_per_bundle", 70).get()).longValue());
            }
            case 28: {
                List flags = MeasurementFlags.all;
                T1_2.b.get();
                // Cases 28 and default go through T1_2.b and V1_2.a, a different holder and
                // factory pair from e1_2.b and g1_2.a.
                return ((Boolean)V1_2.a.b(8, "measurement.rb.attribution.uuid_generation", true).get());
            }
            // Reached by id 29 and by every id with no case, including the preset with id 1, so an
            // unknown id reads this flag rather than failing.
            default: {
                List flags = MeasurementFlags.all;
                T1_2.b.get();
                return ((Boolean)V1_2.a.b(2, "measurement.rb.attribution.service.trigger_uris_high_priority", true).get());
            }
        }
    }
}

/*
 * Bundles handlers for several library callback and factory interfaces in one class, and the
 * constructor's kind decides what createExtractors, create, apply_2 and then return. The methods
 * onFailure, run, b and c ignore kind: failures are logged, geofencing consent errors are logged
 * as warnings, and b and c do nothing. An instance is therefore meaningful only for the interface
 * its kind was chosen for, and any other kind falls to each method's else branch.
 */
package attribution

import E1.Extractor
import E1.ExtractorsFactory
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import app.components.ComponentKey
import app.components.ComponentScope
import app.components.InstanceFactory
import app.runnables.D
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.common.collect.ImmutableList
import com.mapbox.bindgen.Expected
import com.mapbox.common.geofencing.GeofencingError
import com.mapbox.common.geofencing.GeofencingUtilsUserConsentResponseCallback
import com.mapbox.maps.MapboxLogger
import java.io.ByteArrayOutputStream
import java.io.IOException
import l2.C
import l2.PsExtractor
import app.support.EventEncoder

/**
 * Shared implementation of several callback and factory interfaces; [kind] selects the behaviour.
 */
internal class DispatchCallback(private val kind: Int) : OnFailureListener,
    r4.f_2, Continuation<Any, Any>, h4.SQLiteEventStoreFunction, i7.a_2, GeofencingUtilsUserConsentResponseCallback, InstanceFactory,
    h4.g_2, ExtractorsFactory {

    @Override
    override fun onFailure(exception: Exception) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
    }

    @Override
    override fun createExtractors(): Array<Extractor> {
        // Kinds 7 to 11 each return one specific extractor, and any other kind gets m2.d_2,
        // including kinds meant for other interfaces.
        return when (kind) {
            7 -> arrayOf<Extractor>(l2.Ac3Extractor())
            8 -> arrayOf<Extractor>(l2.Ac4Extractor())
            9 -> arrayOf<Extractor>(l2.AdtsExtractor())
            10 -> arrayOf<Extractor>(PsExtractor())
            11 -> {
                arrayOf<Extractor>(C(1, 1, b2.SubtitleParserFactory.UNSUPPORTED, D(0L), l0.DefaultTsPayloadReaderFactory(0, ImmutableList.of())))
            }
            else -> arrayOf<Extractor>(m2.d_2())
        }
    }

    @Override
    override fun create(container: ComponentScope): Any? {
        // Each kind maps to a registrar factory call that reads its dependencies from the
        // container, and an unmatched kind returns u6.i_2.INSTANCE.
        return when (kind) {
            5 -> FirebaseInstallationsRegistrar.a(container)
            12 -> AbtRegistrar.a(container)
            21 -> {
                // Collects every registered LibraryVersion component as a set for the user agent
                // publisher.
                val set = container.setOf(ComponentKey.of(r7.LibraryVersion::class.java))
                // lazily created shared instance, double-checked under the class lock
                var registrar = r7.GlobalLibraryVersionRegistrar.INSTANCE
                if (registrar == null) {
                    synchronized(r7.GlobalLibraryVersionRegistrar::class.java) {
                        registrar = r7.GlobalLibraryVersionRegistrar.INSTANCE
                        if (registrar == null) {
                            registrar = r7.GlobalLibraryVersionRegistrar(0)
                            r7.GlobalLibraryVersionRegistrar.INSTANCE = registrar
                        }
                    }
                }
                r7.DefaultUserAgentPublisher(set, registrar)
            }
            23 -> FirebaseSessionsRegistrar.b(container)
            24 -> FirebaseSessionsRegistrar.a(container)
            // Kinds 25 to 27 return the value that the registrar's static a, c or b yields through
            // get().
            25 -> ExecutorsRegistrar.a.get()
            26 -> ExecutorsRegistrar.c.get()
            27 -> ExecutorsRegistrar.b.get()
            else -> {
                // static read kept for its class initialization
                ExecutorsRegistrar.a
                u6.i_2.INSTANCE
            }
        }
    }

    @Override
    override fun apply_2(result: Any?): Any? {
        // Kind 19 serialises an event to bytes, and every other kind treats the input as a
        // database and lists transport contexts.
        return when (kind) {
            19 -> {
                val eventInternal = result as q7.EventInternal
                val encoder = EventEncoder.INSTANCE
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(stream, eventInternal)
                } catch (e: IOException) {
                    // encoding failures are ignored; whatever was written is returned
                }
                stream.toByteArray()
            }
            else -> {
                // The join keeps only the contexts that have at least one stored event, and
                // distinct removes the duplicates that come from contexts with several events.
                val cursor = (result as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE" +
                            " e.context_id = t._id",
                    arrayOf()
                )
                try {
                    val list = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder = k4.TransportContext.builder()
                        builder.setBackendName(cursor.getString(1))
                        // Columns are read by position, matching the SELECT order: 1 is the
                        // backend name, 2 the priority and 3 the extras.
                        builder.priority = u4.Priority.fromValue(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // Extras are stored as Base64 text, and a null column gives null extras
                        // rather than an empty array.
                        builder.extras = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
                        list.add(builder.build())
                    }
                    list
                } finally {
                    // The finally block closes the cursor even if a row fails to decode.
                    cursor.close()
                }
            }
        }
    }

    override fun b(value: i7.b_2) {}

    override fun c(exception: Exception) {}

    @Override
    override fun run(result: Expected<*, *>) {
        // Only a non-null error is logged, and a successful result is ignored.
        val err = result.error as GeofencingError?
        if (err != null) {
            MapboxLogger.logW("GeofencingConsent", "Unable to set user consent: " + err.getType())
        }
    }

    @Override
    override fun then(task: Task<Any>): Any {
        return when (kind) {
            // Kind 17 maps any completed task to 403, and every other kind returns -1, ignoring
            // the task.
            17 -> 403
            else -> -1
        }
    }
}

/*
 * FlutterPlugin is one class that implements many unrelated callback interfaces, and most of its
 * overrides are empty or return fixed values. The companion object holds static helpers that build
 * byte sequences from hex, strings or arrays, pack bundles into parcel bytes, and make line paths.
 * Instance methods sync card shadow padding, map work records to WorkStatus, choose a module
 * version, create and recycle bitmaps, feed byte buffers to media readers, write GIF data to a
 * file, and make a location binder call. The only state is kind, which is read only by apply.
 */
package app.heartbeat

import app.shared.LoaderErrorSource

import binder.RemoteProxy

import bytes.ByteBounds
import bytes.ByteSequence

import card.CardFrame
import card.RoundedBackground
import card.ShadowPadding

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec

import client.ServiceClient

import collect.ItemList

import io.flutter.plugin.common.BinaryMessenger

import decoder.FrameProvider

import engine.ResourceHolder

import events.EventListener

import extractor.DiscardTrackSink
import extractor.ExtractorSink
import extractor.FixedSeekTable
import extractor.InputSource
import extractor.SeekTable
import extractor.TrackSink

import function.Mapper

import gif.AnimatedDrawable

import handler.ComponentCallHandler

import hex.HexDigit

import io.flutter.FlutterInjector

import load.DigestUpdater
import load.LoadOptions
import load.ResourceFileEncoder

import location.CompletionCallback
import location.LocationServiceClient
import location.LocationServiceProxy
import location.ParcelFlags

import media.BundleConverter

import model.CardDelegate
import androidx.work.impl.model.WorkSpec
import model.WorkInfoRecord

import module.ModulePolicy
import module.ModuleVersions

import recycle.BitmapRecycler

import selection.ModuleChoice

import source.ByteBufferSource

import text.CharsetHolder

import util.BufferFiles

import video.DataSourceInitializer

import androidx.work.Data
import androidx.work.WorkInfo.PeriodicityInfo
import work.WorkStatus

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Parcel
import android.util.Base64
import android.util.Log

import androidx.activity.ComponentActivity

import com.google.android.gms.common.api.internal.o_2
import com.google.android.gms.common.d_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.UUID

/**
 * kind is set once at construction and is read only by apply, where 9 passes input through and any
 * other value maps a work-record list. The secondary constructor fixes kind to 12.
 */
class FlutterPlugin(@JvmField val kind: Int) :
    LoaderErrorSource,
    DigestUpdater<Any?>,
    ExtractorSink,
    BitmapRecycler,
    Mapper<Any?, Any?>,
    FrameProvider,
    ModulePolicy,
    ResourceFileEncoder<Any?>,
    DataSourceInitializer<Any?>,
    Continuation<Any?, Any?>,
    o_2,
    EventListener {

    /**
     * Two shared instances with kinds 23 and 24 sit beside stateless helpers that use no instance
     * data.
     */
    companion object {
        @JvmField
        val instance23 = FlutterPlugin(23)

        @JvmField
        val instance24 = FlutterPlugin(24)

        @JvmStatic
        fun toCharSequence(o: Any): CharSequence {
            // Callers from Java can still pass null, which fails here before any conversion.
            Objects.requireNonNull(o)
            if (o is CharSequence) {
                return o
            }
            // Values that are not character sequences go through toString, so an Integer 5 becomes
            // "5".
            return o.toString()
        }

        @JvmStatic
        fun hexToByteString(str: String): ByteSequence {
            // Each byte needs exactly two hex characters, so an odd length such as "abc" is
            // rejected before anything is allocated.
            if (str.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $str")
            }
            val bytes = ByteArray(str.length / 2)
            for (i in bytes.indices) {
                // The first character of each pair gives the upper four bits, so digit values 1
                // and 15 combine to 16 + 15 = 31.
                val high = HexDigit.decode(str[i * 2]) shl 4
                // toByte keeps only the low 8 bits, so sums above 127 become negative bytes; for
                // example, 255 is stored as -1.
                bytes[i] = (HexDigit.decode(str[(i * 2) + 1]) + high).toByte()
            }
            return ByteSequence(bytes)
        }

        @JvmStatic
        fun toParcelBytes(time: Long, items: ItemList): ByteArray {
            // Each item is converted separately, and the cast throws ClassCastException if the
            // converter returns something other than a Bundle.
            val converter = BundleConverter(4)
            val arrayList = ArrayList<Bundle>(items.size())
            val it = items.iterator()
            while (it.hasNext()) {
                arrayList.add(converter.apply(it.next()) as Bundle)
            }
            val bundle = Bundle()
            // The list goes under key "c" and the time under key "d", so any reader of these bytes
            // must use the same keys.
            bundle.putParcelableArrayList("c", arrayList)
            bundle.putLong("d", time)
            // marshall must run before recycle, because recycle returns the parcel to the pool and
            // it must not be touched afterwards.
            val p = Parcel.obtain()
            p.writeBundle(bundle)
            val bytes = p.marshall()
            p.recycle()
            return bytes
        }

        @JvmStatic
        fun stringToByteString(str: String): ByteSequence {
            // The bytes use the CharsetHolder.DEFAULT encoding, and the source string is kept on
            // the sequence beside them.
            val bytes = str.toByteArray(CharsetHolder.DEFAULT)
            val sequence = ByteSequence(bytes)
            sequence.cachedText = str
            return sequence
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // The path holds a single straight segment from start to end.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        @JvmStatic
        fun copyToByteString(bytes: ByteArray): ByteSequence {
            val byteString = ByteSequence.EMPTY
            val length = bytes.size
            ByteBounds.checkRange(bytes.size, 0, length)
            android.support.v4.media.session.a_2.checkByteCount(length, bytes.size)
            // copyOfRange makes a new array, so later changes to the caller's array do not reach
            // the returned sequence.
            return ByteSequence(Arrays.copyOfRange(bytes, 0, length))
        }
    }

    /**
     * Copies the radius and the two padding flags from the card into its background, then sets the
     * shadow padding from them.
     */
    fun updateCardPadding(delegate: CardDelegate, f: Float) {
        val background = delegate.background as RoundedBackground
        val cardFrame = delegate.card as CardFrame
        val useCompatPadding = cardFrame.getUseCompatPadding()
        val preventCornerOverlap = cardFrame.getPreventCornerOverlap()
        // The background is rebuilt only when the radius or a flag differs, which avoids a
        // needless bounds update and redraw.
        if (f != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.radius = f
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            // Bounds are recomputed before invalidateSelf, so the redraw uses the new radius and
            // flags.
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding, all four padding values are zero, whatever the radius or
        // elevation.
        if (!cardFrame.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        // This reads back the radius that was just stored, which equals f after the update above.
        val currentBackground = delegate.background as RoundedBackground
        val radius = currentBackground.radius
        val elevation = currentBackground.elevation
        // Fractional padding is rounded up, so 3.2 becomes 4. The horizontal value is passed first
        // and third, and the vertical value second and fourth.
        val ceil = Math.ceil(ShadowPadding.horizontal(radius, elevation, cardFrame.getPreventCornerOverlap()).toDouble()).toInt()
        val ceil2 = Math.ceil(ShadowPadding.vertical(radius, elevation, cardFrame.getPreventCornerOverlap()).toDouble()).toInt()
        delegate.setShadowPadding(ceil, ceil2, ceil, ceil2)
    }

    override fun maybeThrowError() {
    }

    /**
     * Only the first record of the list is used. A null or empty list gives null.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            9 -> return obj
            else -> {
                val list = obj as List<*>?
                return if (list == null || list.size <= 0) {
                    null
                } else {
                    val record = list[0] as WorkInfoRecord
                    // The first progress entry is used when one exists, otherwise Data.EMPTY.
                    val progress = if (!record.progress.isEmpty()) record.progress[0] as Data else Data.EMPTY
                    // fromString throws IllegalArgumentException if the record id is not in UUID
                    // form.
                    val fromString = UUID.fromString(record.id)
                    val hashSet = HashSet(record.tags)
                    var periodicity: PeriodicityInfo? = null
                    // A zero interval leaves periodicity null, and the same test is passed below
                    // as the periodic flag.
                    if (record.intervalDuration != 0L) {
                        val interval = record.intervalDuration
                        val flex = record.flexDuration
                        periodicity = PeriodicityInfo(interval, flex)
                    }
                    val runAttemptCount = record.runAttemptCount
                    val initialDelay = record.initialDelay
                    // Every state other than 1 reports Long.MAX_VALUE as its next run time.
                    var nextRunTime = Long.MAX_VALUE
                    if (record.state == 1) {
                        // The backoff flag is true only when at least one run attempt has been
                        // made, since state is already known to be 1 here.
                        nextRunTime = WorkSpec.calculateNextRunTime(
                            record.state == 1 && runAttemptCount > 0,
                            runAttemptCount,
                            record.backoffPolicy,
                            record.backoffDelay,
                            record.lastEnqueueTime,
                            record.periodCount,
                            record.intervalDuration != 0L,
                            initialDelay,
                            record.flexDuration,
                            record.intervalDuration,
                            record.nextScheduleOverride
                        )
                    }
                    WorkStatus(fromString, record.state, hashSet, record.output, progress, runAttemptCount, record.generation, record.constraints, initialDelay, periodicity, nextRunTime, record.stopReason)
                }
            }
        }
    }

    /**
     * Registers a ComponentCallHandler for this plugin on the "flutter/deferredcomponent" channel,
     * using the standard method codec.
     */
    constructor(messenger: BinaryMessenger) : this(12) {
        val callHandler = ComponentCallHandler(this, 1)
        val deferredChannel = MethodChannel(messenger, "flutter/deferredcomponent", StandardMethodCodec.INSTANCE, null)
        deferredChannel.setMethodCallHandler(callHandler)
        FlutterInjector.instance()
        HashMap<Any?, Any?>()
    }

    override fun createBitmap(width: Int, height: Int): Bitmap {
        // ARGB_8888 uses four bytes per pixel, so 100 by 100 needs 40,000 bytes.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    override fun updateDigest(bytes: ByteArray?, obj: Any?, messageDigest: MessageDigest?) {
    }

    /**
     * A nonzero local version wins and gives selection -1, and then the remote version is never
     * queried. Otherwise a nonzero remote version gives 1. If both are zero, selection keeps
     * ModuleChoice's default.
     */
    override fun decide(context: Context, str: String?, versions: ModuleVersions): ModuleChoice {
        val choice = ModuleChoice()
        choice.localVersion = versions.getLocalVersion(context, str)
        if (choice.localVersion != 0) {
            choice.selection = -1
        } else {
            val remoteVersion = versions.getRemoteVersion(context, str, true)
            choice.remoteVersion = remoteVersion
            if (remoteVersion != 0) {
                choice.selection = 1
            }
        }
        return choice
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun onStart(host: ComponentActivity?) {
    }

    override fun getSize(input: InputSource?): Long {
        // Every input reports a size of -1.
        return -1L
    }

    override fun createEmptyFrame(): SeekTable {
        return FixedSeekTable(-9223372036854775807L)
    }

    override fun onFrame(count: Int) {
    }

    @Throws(IOException::class)
    override fun setDataSource(mediaExtractor: MediaExtractor, obj: Any?) {
        // The buffer is wrapped rather than copied into a file. A non-ByteBuffer obj fails the
        // cast, while null passes through to ByteBufferSource.
        mediaExtractor.setDataSource(ByteBufferSource(obj as ByteBuffer?, 1))
    }

    override fun reset() {
    }

    override fun seek(position: Long) {
    }

    override fun getEncodeStrategy(options: LoadOptions?): Int {
        // Every set of options gets the same strategy value, 1.
        return 1
    }

    override fun setDataSource(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any?) {
        // This does the same wrapping as the MediaExtractor overload, but for metadata retrieval.
        mediaMetadataRetriever.setDataSource(ByteBufferSource(obj as ByteBuffer?, 1))
    }

    override fun release() {
    }

    override fun encode(obj: Any?, file: File?, options: LoadOptions?): Boolean {
        val drawable = (obj as ResourceHolder).get() as AnimatedDrawable
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing it out does not move
            // the decoder's buffer or let it be changed.
            BufferFiles.write(drawable.state.frameLoader.decoder.data.asReadOnlyBuffer(), file)
            return true
        } catch (e: IOException) {
            // Failure is logged only when the GifEncoder tag allows warnings, and in either case
            // the caller just gets false.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    override fun onSuccess(seekTable: SeekTable) {
    }

    /**
     * Uses Java serialization, so every element must be serializable. Otherwise the IOException is
     * rethrown unchecked. Base64.DEFAULT also inserts line breaks into the output.
     */
    fun serializeToBase64(list: List<*>?): String {
        return try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(list)
            objectOutputStream.flush()
            Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The task result is ignored and every call yields null.
        return null
    }

    /**
     * If the client offers a feature named "set_mock_mode_with_callback" whose r() is at least 1,
     * this sends transaction 84 with a callback that completes the task. Otherwise it sends
     * transaction 12 and completes the task itself.
     */
    override fun u(target: Any?, result: Any?) {
        val taskCompletionSource = result as TaskCompletionSource<Any?>
        val client: ServiceClient = target as LocationServiceClient
        var match: d_2? = null
        val features = client.getAvailableFeatures()
        if (features != null) {
            for (feature in features) {
                if ("set_mock_mode_with_callback".equals(feature.a)) {
                    match = feature
                    break
                }
            }
            // A missing feature list or a matching feature whose r() is below 1 both fall through
            // to the path without a callback.
            if (match != null && match.r() >= 1L) {
                val proxy: RemoteProxy = client.getService() as LocationServiceProxy
                val callback = CompletionCallback(null, taskCompletionSource)
                val parcel = proxy.obtainParcel()
                // reading the flag makes sure the parcel helper is loaded
                ParcelFlags.DEFAULT
                // Both paths write the leading int 1 before any other argument.
                parcel.writeInt(1)
                // The callback binder holds the task source, so completion is left to the remote
                // side rather than done here.
                parcel.writeStrongBinder(callback)
                proxy.transactVoid(84, parcel)
                return
            }
        }
        val proxy: RemoteProxy = client.getService() as LocationServiceProxy
        val parcel = proxy.obtainParcel()
        ParcelFlags.DEFAULT
        parcel.writeInt(1)
        proxy.transactVoid(12, parcel)
        // No callback was registered on this path, so the task is completed with null right after
        // the call is sent.
        taskCompletionSource.setResult(null)
    }

    override fun createMediaSource(id: Int, type: Int): TrackSink {
        // Every track id and type gets a fresh DiscardTrackSink.
        return DiscardTrackSink()
    }
}

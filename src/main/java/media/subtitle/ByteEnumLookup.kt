/*
 * Implements many unrelated callback interfaces in one class, with the tag field choosing which
 * remote call accept performs: 18 (set by the secondary constructor) sends a binder transaction
 * carrying an SMS callback, 23 runs a location fetch, and any other tag, as in INSTANCE_24, takes
 * the mock-mode path. The subtitle methods map a track's MIME type to a support check, a kind
 * number and a new parser, and the VobSub parser is configured from the format's header text.
 * Companion helpers build a fixed settings object and delete emoji spans around the cursor, while
 * initClockOffset fills shared clock state once under two locks. Several overrides do nothing or
 * return fixed values.
 */
package media.subtitle

import android.content.Context
import android.os.Parcel
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.util.Base64
import app.analytics.KeyEnumLookup
import app.data.system.ApiSupport
import app.data.system.VobsubParser
import app.io.FlutterPlugin
import cache.FileCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import clock.ClockSync
import com.google.android.gms.common.d_2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import dvb.DvbParser
import androidx.emoji2.text.EmojiSpan as GlyphSpan
import errors.ErrorRethrower
import errors.HandledException
import events.EventConsumer
import features.FeatureFlags
import format.TrackFormat
import dispatch.LocationClient
import dispatch.LocationServiceProxy
import dispatch.ParcelHelper
import dispatch.StatusCallback
import android.view.inputmethod.InputConnection
import lifecycle.ResetHandler
import modules.ModulePolicy
import modules.ModuleVersions
import loading.AdaptingLoader
import loading.LoaderRegistry
import loading.RemoteUrl
import loading.ResourceLoader
import loading.ResourceLoaderFactory
import locating.FetchRequest
import locating.LocationHook
import app.runnables.LogUtil
import app.runnables.MediaUtil
import app.runnables.ParsableByteArray
import mp4.Mp4VttParser
import org.json.JSONObject
import selection.ModuleSelection
import session.SessionSettings
import settings.AppSettings
import settings.SettingsParser
import client.ServiceClient
import sms.SmsCodeRetriever
import sms.SmsParcels
import sms.SmsResultCallback
import sms.SmsServiceProxy
import ssa.SsaParser
import startup.StartupAction
import storage.CacheWriter
import subrip.SubripParser
import app.subtitle.SubtitleParser
import subtitles.CueParserFactory
import ttml.TtmlParser
import tx3g.Tx3gParser
import vobsub.VobsubCueBuilder
import webvtt.WebVttParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectOutputStream
import java.nio.charset.StandardCharsets

/**
 * The tag is read only by accept, where it picks the branch; every other method behaves the same
 * for any tag.
 */
class ByteEnumLookup(@JvmField val tag: Int) :
        StartupAction, FileCache, SettingsParser, ErrorRethrower, ResourceLoaderFactory, MethodChannel.MethodCallHandler, ModulePolicy, ResetHandler, RemoteCall<Any, Any>,
        LocationHook, EventConsumer, CueParserFactory {

    /**
     * Ignores the retriever and fixes the tag at 18, which selects the SMS branch of accept.
     */
    constructor(retriever: SmsCodeRetriever?) : this(18)

    /**
     * The selection is 0 when both versions are 0, -1 when the local version is at least the
     * remote one (local 3, remote 3 gives -1), and 1 otherwise (local 2, remote 5). firstResult
     * must be non-null, or the !! throws a NullPointerException.
     */
    override fun selectModule(context: Context?, packageName: String?, firstResult: ModuleVersions?): ModuleSelection {
        val comparisonResult = ModuleSelection()
        comparisonResult.localVersion = firstResult!!.getLocalVersion(context, packageName)

        val secondResult = firstResult.getRemoteVersion(context, packageName, true)

        comparisonResult.remoteVersion = secondResult

        comparisonResult.selection =
                if (comparisonResult.localVersion == 0 && secondResult == 0) {
                    0
                } else {
                    if (comparisonResult.localVersion >= secondResult) -1 else 1
                }
        return comparisonResult
    }

    /**
     * Ignores both the lookup and the JSON and returns the fixed settings from
     * createBackoffConfig.
     */
    override fun parseFromJson(keyLookup: KeyEnumLookup?, json: JSONObject?): AppSettings {
        return createBackoffConfig(keyLookup)
    }

    /**
     * Does nothing, like reset and onRelease; getSourceFile likewise always returns null.
     */
    override fun prepare(context: FlutterPlugin?, scheduleConfig: CacheWriter?) {

    }

    /**
     * Accepts exactly the nine MIME types that getSubtitleKind and createParser handle. Keep the
     * three lists in step, because a type accepted here but missing there makes those methods
     * throw.
     */
    override fun supportsMimeType(format: TrackFormat?): Boolean {
        val mimeType = format!!.mimeType
        return mimeType == "text/x-ssa" ||
                mimeType == "text/vtt" ||
                mimeType == "application/x-mp4-vtt" ||
                mimeType == "application/x-subrip" ||
                mimeType == "application/x-quicktime-tx3g" ||
                mimeType == "application/pgs" ||
                mimeType == "application/vobsub" ||
                mimeType == "application/dvbsubs" ||
                mimeType == "application/ttml+xml"
    }

    /**
     * Returns 1 for WebVTT, SSA, SubRip and TTML, and 2 for tx3g, MP4-embedded VTT, PGS, DVB and
     * VobSub. Any other type throws an IllegalArgumentException.
     */
    override fun getSubtitleKind(format: TrackFormat?): Int {
        return when (format!!.mimeType) {
            "text/vtt", "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> {
                1
            }
            "application/x-quicktime-tx3g",
            "application/x-mp4-vtt",
            "application/pgs",
            "application/dvbsubs",
            "application/vobsub" -> 2

            else -> {
                val mimeType = format.mimeType
                throw IllegalArgumentException("Unsupported MIME type: $mimeType")
            }
        }
    }

    override fun reset() {

    }

    override fun getSourceFile(source: FlutterPlugin?): File? {
        return null
    }

    /**
     * Builds a new parser on every call. The SSA, tx3g and DVB parsers receive the format's
     * initData, and the VobSub parser is configured from initData here.
     */
    override fun createParser(format: TrackFormat?): SubtitleParser {
        return when (format!!.mimeType) {
            "text/x-ssa" -> SsaParser(format.initData)
            "application/x-mp4-vtt" -> Mp4VttParser(1)
            "text/vtt" -> WebVttParser(4)
            "application/x-subrip" -> SubripParser()
            "application/ttml+xml" -> TtmlParser()
            "application/x-quicktime-tx3g" -> Tx3gParser(format.initData)
            "application/pgs" -> ApiSupport(11)
            "application/dvbsubs" -> DvbParser(format.initData)
            "application/vobsub" -> {
                // The parser gets fresh buffers and a cue builder before the header is read,
                // because the palette and size lines are stored on that builder.
                val parser = VobsubParser()
                parser.buffer = ParsableByteArray()
                parser.scratchBuffer = ParsableByteArray()
                val builder = VobsubCueBuilder()
                parser.cueBuilder = builder
                // initData[0] must be a ByteArray holding the IDX header. It is decoded as UTF-8
                // and trimmed of leading and trailing characters at or below space.
                val header = String(format.initData[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
                MediaUtil.deviceInfo
                // Splitting on an optional CR before LF handles both Unix and Windows line ends.
                val lines = header.split(Regex("\\r?\\n"))

                for (line in lines) {
                    if (line.startsWith("palette: ")) {
                        // Drops the 9-character prefix, splits on commas and parses each entry as
                        // hexadecimal, so "palette: 000000, ffffff" gives [0, 16777215].
                        val data = line.substring(9).split(",")
                        builder.palette = IntArray(data.size)
                        for (j in data.indices) {
                            val colorString = data[j].trim { it <= ' ' }
                            // An entry that fails to parse is logged and stored as 0, so the
                            // palette keeps one slot for each comma-separated entry.
                            var color = 0
                            try {
                                color = Integer.parseInt(colorString, 16)
                            } catch (e: RuntimeException) {
                                LogUtil.warnWithError("VobsubParser", "Parsing color failed", e)
                            }
                            builder.palette[j] = color
                        }
                    } else if (line.startsWith("size: ")) {
                        // "size: 720x576" yields width 720, height 576 and hasSize true. A value
                        // that does not split into exactly two parts on x is logged and ignored.
                        val size = line.substring(6).trim { it <= ' ' }.split("x")
                        if (size.size != 2) {
                            LogUtil.warn("VobsubParser", "Ignoring malformed IDX size line: '$line'")
                        } else {
                            // If the height fails to parse, the width is already set while hasSize
                            // stays false.
                            try {
                                builder.width = Integer.parseInt(size[0])
                                builder.height = Integer.parseInt(size[1])
                                builder.hasSize = true
                            } catch (e: RuntimeException) {
                                LogUtil.warnWithError("VobsubParser", "Parsing IDX failed", e)
                            }
                        }
                    }
                }
                // Lines other than palette and size lines are ignored.
                parser
            }
            else -> {
                val mimeType = format.mimeType
                throw IllegalArgumentException("Unsupported MIME type: $mimeType")
            }
        }
    }

    override fun onRelease(cues: Any?) {

    }

    /**
     * Every call is answered with success(null).
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        (result as MethodChannel.Result).success(null)
    }

    /**
     * Both arguments are cast to the types that the tag's branch expects, so a mismatched argument
     * throws a ClassCastException.
     */
    override fun accept(cancellationToken: Any, resultFuture: Any) {
        when (tag) {

            18 -> {
                cancellationToken as ServiceClient
                resultFuture as TaskCompletionSource<*>
                // Writes the interface token and the callback binder, which wraps resultFuture,
                // and then makes a synchronous call with transaction code 1. readException
                // rethrows any exception the remote side reported, and the finally block recycles
                // both parcels in every case.
                val service = cancellationToken.getService() as SmsServiceProxy
                val callback = SmsResultCallback(resultFuture)
                val data = Parcel.obtain()
                data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
                SmsParcels.token
                data.writeStrongBinder(callback)
                val reply = Parcel.obtain()
                try {
                    service.remote.transact(1, data, reply, 0)
                    reply.readException()
                } finally {
                    data.recycle()
                    reply.recycle()
                }
            }

            23 -> {
                resultFuture as TaskCompletionSource<*>
                val service = cancellationToken as LocationClient
                // resultFuture is handed to fetch, and this branch never completes it itself.
                service.fetch(FetchRequest(Long.MAX_VALUE, 0, false, null), resultFuture)
            }

            else -> {
                resultFuture as TaskCompletionSource<Any?>
                val service = cancellationToken as LocationClient
                // Searches the client's available features for one named
                // set_mock_mode_with_callback and stops at the first match. A null feature list
                // skips straight to the fallback below.
                val features = service.getAvailableFeatures()
                var featureToCheck: d_2? = null

                if (features != null) {
                    for (feature in features) {
                        if ("set_mock_mode_with_callback" == feature.a) {
                            featureToCheck = feature
                            break
                        }
                    }
                    // The call uses code 84 with a StatusCallback holding resultFuture only when
                    // the feature is found and its r() check passes. The return keeps the fallback
                    // from also running.
                    if (featureToCheck != null && featureToCheck.r() >= 1L) {
                        val client = service.getService() as LocationServiceProxy
                        val callback = StatusCallback(true, resultFuture)
                        val data = client.obtainRequest()
                        ParcelHelper.flags
                        data.writeInt(0)
                        data.writeStrongBinder(callback)
                        client.transactNoReply(84, data)
                        return
                    }
                }
                // This fallback runs when the feature is missing or fails the check. It sends code
                // 12 with no callback and sets resultFuture to true at once, without waiting for
                // any reply.
                val client = service.getService() as LocationServiceProxy
                val data = client.obtainRequest()
                ParcelHelper.flags
                data.writeInt(0)
                client.transactNoReply(12, data)
                resultFuture.setResult(true)
            }
        }

    }

    /**
     * Builds the loader from the registry's RemoteUrl-to-InputStream entry. cache must be
     * non-null.
     */
    override fun createStreamFactory(cache: LoaderRegistry?): ResourceLoader {
        return AdaptingLoader(cache!!.build(RemoteUrl::class.java, InputStream::class.java), 1)
    }

    /**
     * Always throws the given exception. A null argument throws a NullPointerException from the !!
     * instead.
     */
    override fun throwUnchecked(e: HandledException?): Any? {
        throw e!!
    }

    companion object {
        /**
         * These shared instances carry tags 23 and 24, which select the fetch branch and the
         * mock-mode branch of accept.
         */
        @JvmField
        val INSTANCE_23 = ByteEnumLookup(23)
        @JvmField
        val INSTANCE_24 = ByteEnumLookup(24)

        @JvmStatic
        fun createBackoffConfig(keyLookup: KeyEnumLookup?): AppSettings {
            // Ignores keyLookup. The expiration is one hour from now, because 60 * 60 * 1000 =
            // 3,600,000 ms fits in an Int before it is added to the Long time. The other values
            // are constants.
            val initialDelay = SessionSettings(8, 1)
            val queueConstraint = FeatureFlags(true, false, false)
            val expirationDate = System.currentTimeMillis() + 60 * 60 * 1000
            return AppSettings(expirationDate, initialDelay, queueConstraint, 10.0, 1.2, 60)
        }

        /**
         * Deletes the [GlyphSpan] spans around a collapsed selection together with the text they cover.
         *
         * The range reaches [beforeLength] before and [afterLength] after the cursor, counted in code points
         * when [countUnicodeChars] is true and in UTF-16 units otherwise, and is then widened to cover every
         * [GlyphSpan] it touches. Returns false when the selection is not collapsed, the counted range runs
         * into a broken surrogate pair, or no such span is found.
         */
        @JvmStatic
        fun deleteSpansAroundSelection(connection: InputConnection?,
                                       editable: Editable?,
                                       beforeLength: Int,
                                       afterLength: Int,
                                       countUnicodeChars: Boolean): Boolean {
            // Negative lengths are rejected here, so the later Math.max calls leave the counts
            // unchanged.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            var selStart = Selection.getSelectionStart(editable)
            var selEnd = Selection.getSelectionEnd(editable)

            // A value of -1 means the editable has no selection.
            if (selStart == -1 || selEnd == -1) {
                return false
            }
            // Only a collapsed selection, meaning a bare cursor, is handled.
            if (selStart != selEnd) {
                return false
            }
            if (countUnicodeChars) {
                var numCharsBefore = Math.max(beforeLength, 0)
                val viewLength = editable.length
                var beginAroundText = -1

                // Walks backward from the cursor, counting a surrogate pair as one code point.
                // Take "a" followed by a pair, with the cursor at 3 and beforeLength 1. The low
                // surrogate at 2 sets pendingSurrogate, and the high surrogate at 1 completes the
                // pair and brings the count to 0, so beginAroundText becomes 1.
                if (selStart >= 0 && viewLength >= selStart && numCharsBefore >= 0) {
                    var beginSearchPos = selStart
                    // Set after a low surrogate, until the high surrogate of its pair is read.
                    var pendingSurrogate = false
                    while (true) {
                        if (numCharsBefore == 0) {
                            beginAroundText = beginSearchPos
                            break
                        }
                        if (--beginSearchPos < 0) {
                            // Reaching the start is only valid outside of a surrogate pair.
                            if (!pendingSurrogate) {
                                beginAroundText = 0
                            }
                            break
                        }
                        val currentChar = editable[beginSearchPos]
                        if (pendingSurrogate) {
                            if (!Character.isHighSurrogate(currentChar)) {
                                break
                            }
                            --numCharsBefore
                            pendingSurrogate = false
                        } else if (!Character.isSurrogate(currentChar)) {
                            --numCharsBefore
                        } else if (Character.isHighSurrogate(currentChar)) {
                            break
                        } else {
                            pendingSurrogate = true
                        }
                    }
                }

                var numCharsAfter = Math.max(afterLength, 0)
                var endAroundText = -1

                // Walks forward in the same way, moving endSearchPos past each unit read, so it
                // ends just after the last counted code point.
                if (selEnd >= 0 && viewLength >= selEnd && numCharsAfter >= 0) {
                    var endSearchPos = selEnd
                    // Set after a high surrogate, until the low surrogate of its pair is read.
                    var pendingSurrogate = false
                    while (true) {
                        if (numCharsAfter == 0) {
                            endAroundText = endSearchPos
                            break
                        }
                        if (endSearchPos >= viewLength) {
                            // Reaching the end is only valid outside of a surrogate pair.
                            if (!pendingSurrogate) {
                                endAroundText = viewLength
                            }
                            break
                        }
                        val currentChar = editable[endSearchPos]
                        if (pendingSurrogate) {
                            if (!Character.isLowSurrogate(currentChar)) {
                                break
                            }
                            --numCharsAfter
                            ++endSearchPos
                            pendingSurrogate = false
                        } else if (!Character.isSurrogate(currentChar)) {
                            --numCharsAfter
                            ++endSearchPos
                        } else if (Character.isLowSurrogate(currentChar)) {
                            break
                        } else {
                            ++endSearchPos
                            pendingSurrogate = true
                        }
                    }
                }
                // If either walk failed, the range would split a pair or include an unpaired
                // surrogate, so nothing is deleted.
                if (beginAroundText == -1 || endAroundText == -1) {
                    return false
                }
                selStart = beginAroundText
                selEnd = endAroundText
            } else {
                // UTF-16 mode only clamps to the text bounds and does not check for surrogates;
                // for example, cursor 2 with beforeLength 5 gives a start of 0.
                selStart = Math.max(selStart - beforeLength, 0)
                selEnd = Math.min(selEnd + afterLength, editable.length)
            }
            // Each span that touches the range widens it to the span's own bounds, so no span is
            // left partly deleted.
            val spans = editable.getSpans(selStart, selEnd, GlyphSpan::class.java)
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    selStart = Math.min(spanStart, selStart)
                    selEnd = Math.max(spanEnd, selEnd)
                }

                // Clamps the widened range back into the text before it is deleted.
                selStart = Math.max(selStart, 0)
                selEnd = Math.min(selEnd, editable.length)

                // connection must be non-null once spans are found. The delete is wrapped in a
                // batch edit so the input connection sees it as a single change.
                connection!!.beginBatchEdit()
                editable.delete(selStart, selEnd)
                connection.endBatchEdit()
                return true
            }

            // With no span in range nothing is deleted, even when the counted range itself is not
            // empty.
            return false
        }
    }

    /**
     * Java-serializes the list and encodes the bytes as Base64 with DEFAULT flags, which insert
     * line breaks. Every element must be Serializable, or writeObject throws a
     * NotSerializableException, which is an IOException.
     */
    @Throws(IOException::class)
    fun serializeToBase64(feExpList: List<Any>): String {
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(feExpList)
        oos.flush()
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
    }

    /**
     * initLock serializes callers for the whole method, so two callers cannot both compute the
     * offset. Once initialized is true, calls return right away. computeOffset runs outside
     * stateLock, so that lock is held only for the check and the final write.
     */
    override fun initClockOffset() {
        synchronized(ClockSync.initLock) {
            val lock = ClockSync.stateLock
            synchronized(lock) {

                if (ClockSync.initialized) {
                    return
                }
            }

            val offset = ClockSync.computeOffset()
            synchronized(lock) {
                SystemClock.elapsedRealtime()
                // The offset and the flag are written together under stateLock, so any reader
                // holding that lock never sees the flag set without the offset.
                ClockSync.offset = offset
                ClockSync.initialized = true
            }


        }
    }


}

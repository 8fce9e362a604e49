/*
 * One class plays many unrelated roles, chosen by the integer kind that each constructor passes
 * on, and keeps each role's state in the two untyped fields target and payload. Every method casts
 * those fields to the types its role expects, so calling a method on an instance built for another
 * role fails with a ClassCastException. The roles include an LRU-ordered map of pooled value
 * buckets, a hex digest cache, a name-to-list registry, a motion event queue, WorkManager helpers,
 * a wake lock toggle, Flutter channels, RecyclerView bounds checks, a Play services availability
 * cache, location and identity service calls, HPKE key derivation, and callback adapters. Methods
 * that serve several roles, such as u, toString, onFailure and onSuccess, branch on kind.
 */
package app.data.system

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.PowerManager
import android.os.RemoteException
import android.util.LongSparseArray
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.ViewBoundsCheckCallback
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import bitmappool.BitmapPool
import bitmappool.LinkedEntry
import bitmappool.Poolable

import bounds.BoundFlags

import cacheutil.ExceptionPassthroughInputStream
import cacheutil.HexEncoding
import cacheutil.LruCache

import com.google.common.util.concurrent.FutureCallback

import camerafutures.FutureResult

import cancel.CancelTokenAdapter

import cardview.CardContainer

import io.flutter.plugin.common.JSONMethodCodec as JsonMethodCodec
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec

import com.google.android.gms.auth.api.identity.ClearTokenRequest
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.internal.o_2
import com.google.android.gms.internal.firebase_auth_api.D2_2
import com.google.android.gms.internal.firebase_auth_api.E_2
import com.google.android.gms.internal.firebase_auth_api.J8_2
import com.google.android.gms.internal.firebase_auth_api.L_2
import com.google.android.gms.internal.firebase_auth_api.a2
import com.google.android.gms.internal.firebase_auth_api.c2_2
import com.google.android.gms.internal.firebase_auth_api.d4_2
import com.google.android.gms.internal.firebase_auth_api.f5
import com.google.android.gms.internal.firebase_auth_api.j4_2
import com.google.android.gms.internal.firebase_auth_api.l4_2
import com.google.android.gms.internal.firebase_auth_api.p1_2
import com.google.android.gms.internal.firebase_auth_api.p4_2
import com.google.android.gms.internal.firebase_auth_api.x_2
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture

import io.flutter.plugin.common.BinaryMessenger

import datasource.DataSource
import datasource.DataSourceFactory
import datasource.DefaultDataSource

import decoding.DecodeCallbacks
import decoding.RecyclableBufferedInputStream

import digests.PoolableDigestContainer

import io.reactivex.disposables.Disposable

import io.reactivex.internal.disposables.DisposableHelper

import factories.PoolFactory

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

import gmsinternal.CancelTokenProxy
import gmsinternal.ICancelToken
import com.google.android.gms.common.internal.Preconditions

import handlers.ChannelCallHandler

import java.util.concurrent.atomic.AtomicReference

import identity.IdentityApi
import identity.IdentityClientImpl
import identity.IdentityFeatures
import identity.IdentityService
import dispatch.ParcelHelper
import identity.StatusCallbackStub

import cache.CacheKey

import listeners.ListenerHolders

import location.CompletionForwarder
import location.CurrentLocationListener
import location.DirectExecutor
import location.LocationClient
import location.LocationReceiverRequest
import dispatch.LocationServiceProxy as LocationService
import app.dispatch.ParcelWriter
import dispatch.StatusCallback

import locationrequest.CurrentLocationRequest
import locationrequest.LocationRequestBuilder

import maps.MapHelpers

import measurement.DelayedRunnable
import measurement.MeasurementFlags
import measurement.MeasurementHost
import measurement.MeasurementLogger
import measurement.PendingTrigger
import measurement.TriggerRegistrar

import observers.ResultObserver

import playback.PlayerLog

import pooling.FactoryPools

import androidx.core.util.Pools

import registry.RegistryEntry

import androidx.room.RoomSQLiteQuery

import com.google.common.util.concurrent.AsyncCallable
import sequencing.ImmediateCancelledFuture
import sequencing.RunningState
import sequencing.TaskNonReentrantExecutor

import sources.BaseDataSourceFactory

import tasktracking.PendingTaskTracker

import cancel.CancelTokenAdapter as CancelTokenCallback

import rpc.ResponseExtractor
import rpc.RpcExecutors

import touch.MotionEventId

import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.utils.taskexecutor.TaskExecutor as WorkTaskExecutor

import androidx.work.impl.utils.StopWorkRunnable

import java.io.IOException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.PriorityQueue

import javax.crypto.Mac

/**
 * Multi-purpose delegate; [kind] selects which of the implemented roles the instance plays.
 */
class TaggedDelegate(
    @JvmField
    var kind: Int,
    @JvmField
    var target: Any?,
    @JvmField
    var payload: Any?
) : Continuation<Any?, Any?>, ResultObserver, OnCompleteListener<Any?>, DecodeCallbacks, FutureCallback<Any?>, o_2, AsyncCallable<Any?>, OnTokenCanceledListener, L_2, j4_2, DataSourceFactory {

    /**
     * Kind 24: target holds the callback that o() triggers and payload holds the delegate that
     * zza(String) forwards to; owner is checked for null and then dropped.
     */
    constructor(
        owner: com.google.android.gms.internal.firebase_auth_api.b_2,
        callback: x_2,
        delegate: com.google.android.gms.internal.firebase_auth_api.b_2
    ) : this(24, callback, delegate) {
        Objects.requireNonNull(owner)
    }

    /**
     * Kind 26: target is the variant, whose algorithm name zza() and c() read, and payload is the
     * primitive from createPrimitive, which c() later casts to p4_2.
     */
    constructor(variant: a2) : this(26, variant, createPrimitive())

    /**
     * The primary constructor gets a null payload, so the registrar is stored after the call; the
     * retry path of onFailure reads it back together with the trigger kept in target.
     */
    constructor(registrar: TriggerRegistrar, trigger: PendingTrigger) : this(29, trigger, null) {
        Objects.requireNonNull(registrar)
        payload = registrar
    }

    /**
     * Kind 4: target starts as an empty SparseIntArray that getAvailability fills with
     * availability codes keyed by minimum APK version, and payload keeps the availability service
     * used on a cache miss.
     */
    constructor(availability: GoogleApiAvailability) : this(4, SparseIntArray(), null) {
        Preconditions.checkNotNull(availability)
        payload = availability
    }

    constructor(database: WorkDatabase_Impl) : this(0, database, TaggedAdapter(database, 6)) {
        TaggedStatement(database, 20)
    }

    /**
     * Kind 11 builds the text input channel with the JSON codec and handler variant 12; any other
     * kind builds the platform views channel with the standard codec and handler variant 6, while
     * the kind field keeps the value passed in.
     */
    constructor(messenger: BinaryMessenger, kind: Int) : this(kind, null, null) {
        when (kind) {
            11 -> {
                val handler = ChannelCallHandler(this, 12)
                val channel = MethodChannel(messenger, "flutter/textinput", JsonMethodCodec.INSTANCE, null)
                target = channel
                channel.setMethodCallHandler(handler)
            }
            else -> {
                val handler = ChannelCallHandler(this, 6)
                val channel = MethodChannel(messenger, "flutter/platform_views_2", StandardMethodCodec.INSTANCE, null)
                target = channel
                channel.setMethodCallHandler(handler)
            }
        }
    }

    /**
     * Kind 19: stopWork reads the processor from target and the task executor from payload.
     */
    constructor(processor: Processor, workTaskExecutor: WorkTaskExecutor) : this(19, processor, workTaskExecutor)

    /**
     * Kind 6 is the grouped linked map, with a sentinel head in target and a key-to-bucket map in
     * payload. Kind 7 is the digest cache, holding 1000 entries and a pool of 10 digest
     * containers. Kind 17 is the name registry, with ordered names in target and per-name lists in
     * payload. Kind 25 leaves both fields null, and every other kind gets the motion event
     * tracker.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            6 -> {
                target = LinkedEntry(null)
                payload = HashMap<Poolable, LinkedEntry>()
            }
            7 -> {
                target = LruCache(1000L)
                payload = FactoryPools.threadSafe(10, PoolFactory(7))
            }
            17 -> {
                target = ArrayList<String>()
                payload = HashMap<String, MutableList<Any?>>()
            }
            25 -> {
            }
            else -> {
                target = LongSparseArray<MotionEvent>()
                payload = PriorityQueue<Long>()
            }
        }
    }

    /**
     * Kind 28: the application context is stored in place of the given context, and
     * createDataSource wraps sources from the given factory.
     */
    constructor(context: Context, factory: BaseDataSourceFactory) : this(28, context.applicationContext, factory)

    /**
     * Only kind 28 swaps in the application context and a new BaseDataSourceFactory(1); other
     * kinds, such as the wake lock role of updateWakeLock, keep the context as given and start
     * with a null payload.
     */
    constructor(context: Context, kind: Int) : this(
        kind,
        if (kind == 28) context.applicationContext else context,
        if (kind == 28) BaseDataSourceFactory(1) else null
    )

    /**
     * Kind 22: payload is one BoundFlags scratch object that findViewWithinBounds and
     * isPartiallyVisible overwrite on each check, so calls on one instance must not overlap.
     */
    constructor(helper: ViewBoundsCheckCallback) : this(22, helper, null) {
        val flags = BoundFlags()
        flags.flags = 0
        payload = flags
    }

    constructor(card: CardContainer) : this(13, null, card)

    /**
     * The stop is not done inline: the StopWorkRunnable, built with false and the given reason, is
     * queued on the executor's task thread.
     */
    fun stopWork(workSpecId: StartStopToken, reason: Int) {
        val stopWorkRunnable = StopWorkRunnable(target as Processor, workSpecId, false, reason)
        (payload as WorkTaskExecutor).executeOnTaskThread(stopWorkRunnable)
    }

    override fun zza(s: String) {
        (payload as com.google.android.gms.internal.firebase_auth_api.b_2).zza(s)
    }

    /**
     * The variant's MAC algorithm name picks a KDF id, and an unknown name throws. The following
     * check then accepts only the id picked for HmacSha256, so HmacSha384 and HmacSha512 end at
     * the KEM exception instead of returning.
     */
    override fun zza(): ByteArray {
        val kdfId: ByteArray
        when ((target as a2).b) {
            "HmacSha256" -> {
                kdfId = l4_2.f
            }
            "HmacSha384" -> {
                kdfId = l4_2.g
            }
            "HmacSha512" -> {
                kdfId = l4_2.h
            }
            else -> {
                throw GeneralSecurityException("Could not determine HPKE KDF ID")
            }
        }
        if (!Arrays.equals(kdfId, l4_2.f)) {
            throw GeneralSecurityException("Could not determine HPKE KEM ID")
        }
        return l4_2.b
    }

    companion object {
        @JvmField
        var sharedInstance: TaggedDelegate? = null

        /**
         * The lock on manager puts concurrent toggles in order. The wake lock is only created when
         * enabled is true and none exists yet. A missing permission or PowerManager returns with
         * payload still null, so a later call tries to create it again.
         */
        @JvmStatic
        fun updateWakeLock(manager: TaggedDelegate, enabled: Boolean, stayAwake: Boolean) {
            synchronized(manager) {
                if (enabled && manager.payload as PowerManager.WakeLock? == null) {
                    val context = manager.target as Context
                    if (context.checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
                        PlayerLog.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                        return
                    }
                    val systemService = (manager.target as Context).getSystemService("power") as PowerManager?
                    if (systemService == null) {
                        PlayerLog.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.")
                        return
                    }
                    val newWakeLock = systemService.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager")
                    manager.payload = newWakeLock
                    // Because the lock is not reference counted, one release undoes any number of
                    // earlier acquire calls.
                    newWakeLock.setReferenceCounted(false)
                }
                // When enabled is false and no lock was ever created, the call ends here without
                // doing anything.
                val c = manager.payload as PowerManager.WakeLock?
                if (c == null) return
                // Acquiring needs both flags; enabled alone with stayAwake false releases the
                // lock, which is created but left unheld.
                if (enabled && stayAwake) {
                    c.acquire()
                } else {
                    c.release()
                }
            }
        }

        /**
         * The text goes in under "text", and the selection and composing pairs are added through
         * MapHelpers.putIntPair together with their key names.
         */
        @JvmStatic
        fun buildSelectionMap(text: String, selectionBase: Int, selectionExtent: Int, composingBase: Int, composingExtent: Int): HashMap<String, Any> {
            val hashMap: HashMap<String, Any> = HashMap<String, Any>()
            hashMap.put("text", text)
            MapHelpers.putIntPair(selectionBase, hashMap, "selectionBase", selectionExtent, "selectionExtent")
            MapHelpers.putIntPair(composingBase, hashMap, "composingBase", composingExtent, "composingExtent")
            return hashMap
        }

        /**
         * If p1_2.D() throws GeneralSecurityException, d4_2(8) is used instead; the result becomes
         * the payload of the variant constructor.
         */
        private fun createPrimitive(): Any {
            return try {
                p1_2.D()
            } catch (e: GeneralSecurityException) {
                d4_2(8)
            }
        }
    }

    /**
     * Each call builds a new upstream source from the payload factory and wraps it in a new
     * DefaultDataSource bound to the stored context.
     */
    override fun createDataSource(): DataSource {
        val dataSource = (payload as BaseDataSourceFactory).createDataSource()
        return DefaultDataSource(target as Context, dataSource)
    }

    override fun run() {
        (target as ResultObserver).run()
    }

    /**
     * DisposableHelper.set swaps the disposable in the shared AtomicReference and disposes the one
     * it replaces; if the reference was already disposed, the new one is disposed right away.
     */
    override fun onEvent(disposable: Disposable) {
        DisposableHelper.set(payload as AtomicReference<Disposable>, disposable)
    }

    /**
     * The shared secret is derived in two steps. First, the payload primitive combines the first
     * key's bytes with bArr, and the KEM context is bArr followed by the second key's bytes. Then
     * a labeled extract ("eae_prk", null salt) and a labeled expand ("shared_secret") run over the
     * suite id. The expand output length i is the variant MAC length, for example 32 bytes for
     * HmacSha256.
     */
    override fun c(bArr: ByteArray, pair: TaggedPair): ByteArray {
        val bArr2 = arrayOfNulls<ByteArray>(4)
        val bArrB = (pair.first as J8_2).b()
        val bArrB2 = (payload as p4_2).b(bArrB, bArr)
        val bArrI2 = c2_2.I(bArr, (pair.second as J8_2).b())
        val suiteId = arrayOfNulls<ByteArray>(2)
        suiteId[0] = l4_2.m
        suiteId[1] = l4_2.b
        // The suite id is the concatenation of l4_2.m and l4_2.b and is used in both the extract
        // input and the expand info.
        val bArrI = c2_2.I(*suiteId)
        val aVar = target as a2
        val i = Mac.getInstance(aVar.b).macLength
        val charset: Charset = f5.a
        val eaePrk = "eae_prk".toByteArray(charset)
        bArr2[0] = l4_2.o
        bArr2[1] = bArrI
        bArr2[2] = eaePrk
        bArr2[3] = bArrB2
        // aVar.b runs on the joined extract input with a null salt, and aVar.a expands its result
        // to i bytes using info built from l4_2.b(2, i), l4_2.o, the suite id, the label and the
        // KEM context.
        return aVar.a(i, aVar.b(c2_2.I(*bArr2), null), c2_2.I(l4_2.b(2, i), l4_2.o, bArrI, "shared_secret".toByteArray(charset), bArrI2))
    }

    /**
     * The compare-and-set lets the wrapped callable start at most once: the first call moves the
     * state from NOT_RUN to STARTED and runs it, and every later call gets a cancelled future.
     */
    override fun call(): ListenableFuture<Any?> {
        if (!(target as TaskNonReentrantExecutor).compareAndSet(RunningState.NOT_RUN, RunningState.STARTED)) {
            // The shared cancelled instance is used when present; otherwise a new one is built.
            return ImmediateCancelledFuture.INSTANCE ?: ImmediateCancelledFuture()
        }
        return (payload as AsyncCallable<Any?>).call()
    }

    /**
     * A failed task, a null result, or a result without the "google.messenger" key is returned
     * unchanged. Otherwise the payload bundle is sent again through the rpc, and the reply is
     * mapped by ResponseExtractor on the direct executor.
     */
    override fun then(task: Task<Any?>): Any? {
        val rpc = target as rpc.Rpc
        if (!task.isSuccessful) {
            return task
        }
        val result: BaseBundle? = task.result as Bundle?
        if (result != null && result.containsKey("google.messenger")) {
            return rpc.send(payload as Bundle).onSuccessTask(RpcExecutors.DIRECT, ResponseExtractor.INSTANCE)
        }
        return task
    }

    /**
     * The walk goes from fromIndex toward toIndex, with toIndex excluded, stepping +1 or -1; for
     * example 0 to 3 visits 0, 1 and 2, and equal indices visit nothing and return null. The first
     * child matching preferredFlags returns at once. Otherwise the last visited child that matches
     * acceptableFlags is returned, and a zero mask skips its check.
     */
    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback: ViewBoundsCheckCallback = target as ViewBoundsCheckCallback
        val rvStart: Int = callback.parentStart
        val rvEnd: Int = callback.parentEnd
        val step: Int = if (toIndex > fromIndex) 1 else -1
        var view: View? = null
        var index: Int = fromIndex
        while (index != toIndex) {
            val child: View = callback.children.getChildAt(index)
            val childStart: Int = callback.getChildStart(child)
            val childEnd: Int = callback.getChildEnd(child)
            val flags: BoundFlags = payload as BoundFlags
            flags.rvStart = rvStart
            flags.rvEnd = rvEnd
            flags.childStart = childStart
            flags.childEnd = childEnd
            if (preferredFlags != 0) {
                flags.flags = preferredFlags
                if (flags.boundsMatch()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                flags.flags = acceptableFlags
                if (flags.boundsMatch()) {
                    view = child
                }
            }
            index += step
        }
        return view
    }

    fun isPartiallyVisible(view: View): Boolean {
        val callback: ViewBoundsCheckCallback = target as ViewBoundsCheckCallback
        val rvStart: Int = callback.parentStart
        val rvEnd: Int = callback.parentEnd
        val childStart: Int = callback.getChildStart(view)
        val childEnd: Int = callback.getChildEnd(view)
        val flags: BoundFlags = payload as BoundFlags
        flags.rvStart = rvStart
        flags.rvEnd = rvEnd
        flags.childStart = childStart
        flags.childEnd = childEnd
        // The fixed mask replaces any flags left by findViewWithinBounds, since both methods share
        // the same scratch object.
        flags.flags = 24579
        return flags.boundsMatch()
    }

    /**
     * A missing bucket is created and added to the map. If the bucket exists, the passed key is
     * handed to offer() because the map already holds an equal key. The bucket then moves right
     * after the sentinel head, the most recent end, and its last value is popped; an empty bucket
     * gives null but stays in the list.
     */
    fun pollFromBucket(poolKey: Poolable): Any? {
        val bucketsMap: HashMap<Poolable, LinkedEntry> = payload as HashMap<Poolable, LinkedEntry>
        var bucket: LinkedEntry? = bucketsMap[poolKey]
        if (bucket == null) {
            bucket = LinkedEntry(poolKey)
            bucketsMap.put(poolKey, bucket)
        } else {
            poolKey.offer()
        }
        // unlink the entry, then move it to the head of the list
        val prev = bucket.prev
        prev.next = bucket.next
        bucket.next.prev = prev
        // evictOldest walks from the sentinel's prev side, so moving a bucket next to the head
        // keeps it away from eviction longest.
        val groupedPool: LinkedEntry = target as LinkedEntry
        bucket.prev = groupedPool
        bucket.next = groupedPool.next
        bucket.next.prev = bucket
        bucket.prev.next = bucket
        val list = bucket.values
        var size = if (list != null) list.size else 0
        if (size > 0) {
            val list2 = bucket.values
            size--
            return list2.removeAt(size)
        }
        return null
    }

    /**
     * Kind 21, built at the end of u: removes the location listener registered under the key in
     * payload. A RemoteException is swallowed, and the fresh TaskCompletionSource is never read.
     */
    override fun onCanceled() {
        val client = target as LocationClient
        val listenerKey = payload as com.google.android.gms.common.api.internal.l_2
        try {
            client.removeListener(listenerKey, true, TaskCompletionSource<Any?>())
        } catch (unused: RemoteException) {
        }
    }

    /**
     * Each name is added to the ordered list only once; the list returned is the live one stored
     * in the map, created empty on first use, so items the caller adds become visible to
     * findMatching.
     */
    fun listFor(s: String): MutableList<Any?> {
        synchronized(this) {
            if (!(target as ArrayList<String>).contains(s)) {
                (target as ArrayList<String>).add(s)
            }
            var list: MutableList<Any?>? = (payload as HashMap<String, MutableList<Any?>>).get(s)
            if (list == null) {
                list = ArrayList<Any?>()
                (payload as HashMap<String, MutableList<Any?>>).put(s, list)
            }
            return list
        }
    }

    /**
     * Under the stream's lock, the mark limit is set to the current buffer length.
     */
    override fun onObtainBounds() {
        val stream = target as RecyclableBufferedInputStream
        synchronized(stream) { stream.markLimit = stream.buf.size }
    }

    /**
     * When the wrapped stream recorded an IOException, a non-null bitmap goes back to the pool
     * before the exception is rethrown, so the bitmap is not lost; without an exception nothing
     * happens.
     */
    override fun writeBitmap(pool: BitmapPool, bitmap: Bitmap?) {
        val exception: IOException? = (payload as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * A new bucket is linked just before the sentinel, at the least recent end, and is registered
     * in the map. An existing bucket keeps its place, and its duplicate key is handed to offer().
     * The value is appended to the bucket's list, which is created on first use.
     */
    fun addToBucket(poolKey: Poolable, obj: Any?) {
        val bucketsMap: HashMap<Poolable, LinkedEntry> = payload as HashMap<Poolable, LinkedEntry>
        var bucket: LinkedEntry? = bucketsMap.get(poolKey)
        if (bucket == null) {
            bucket = LinkedEntry(poolKey)
            bucket.prev = bucket
            // insert the new entry at the tail of the list
            val groupedPool: LinkedEntry = target as LinkedEntry
            // This overwrites the self link set on the line above, placing the bucket between the
            // old tail and the sentinel.
            bucket.prev = groupedPool.prev
            bucket.next = groupedPool
            groupedPool.prev = bucket
            bucket.prev.next = bucket
            bucketsMap.put(poolKey, bucket)
        } else {
            poolKey.offer()
        }
        if (bucket.values == null) {
            bucket.values = ArrayList<Any?>()
        }
        bucket.values.add(obj)
    }

    /**
     * The cache is checked under its lock. On a miss, a pooled digest container hashes the key and
     * the digest is hex encoded into the shared char buffer under that buffer's lock. The
     * container goes back to the pool in finally, even if hashing throws. The value is then put
     * back into the cache on hits and misses alike.
     */
    fun computeDigest(key: CacheKey): String? {
        var a: String?
        synchronized(target as LruCache) {
            a = (target as LruCache).get(key) as String?
        }
        if (a == null) {
            val container: PoolableDigestContainer = (payload as Pools.Pool<Any>).acquire() as PoolableDigestContainer
            try {
                key.updateDiskCacheKey(container.messageDigest)
                val digest: ByteArray = container.messageDigest.digest()
                // The whole buffer becomes the string, so its length must be exactly twice the
                // digest size.
                val cArr: CharArray = HexEncoding.buffer
                synchronized(cArr) {
                    var i: Int = 0
                    while (i < digest.size) {
                        val b: Int = digest[i].toInt()
                        val i2: Int = i * 2
                        // Each byte yields two digit indexes, high nibble first; for example byte
                        // -81 (0xAF) gives indexes 10 and 15.
                        cArr[i2] = HexEncoding.digits[(b and 255) ushr 4]
                        cArr[i2 + 1] = HexEncoding.digits[b and 15]
                        i++
                    }
                    a = String(cArr)
                }
            } finally {
                (payload as Pools.Pool<Any>).release(container)
            }
        }
        // The lookup and this put hold the lock separately, so two threads that both miss may
        // compute the same digest, and the later put wins.
        synchronized(target as LruCache) {
            (target as LruCache).put(key, a)
            return a
        }
    }

    /**
     * Names are visited in registration order, and names without a list are skipped. An entry
     * counts when its data class accepts c and its resource class is a subtype of c2. Each
     * resource class appears once, in first-found order.
     */
    fun findMatching(c: Class<*>, c2: Class<*>): ArrayList<Any?> {
        synchronized(this) {
            val arrayList: ArrayList<Any?> = ArrayList<Any?>()
            for (str in target as ArrayList<String>) {
                val list: List<RegistryEntry> = (payload as HashMap<String, List<RegistryEntry>>).get(str) ?: continue
                for (entry in list) {
                    if (entry.dataClass.isAssignableFrom(c) && c2.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                        arrayList.add(entry.resourceClass)
                    }
                }
            }
            return arrayList
        }
    }

    /**
     * Payload is a min-heap of pending event ids. Ids smaller than the requested one are polled
     * and their events dropped, the requested id is polled if it is at the head, and its event is
     * removed and returned, or null if absent. For example, queue {3, 5, 7} with id 5 drops event
     * 3 and returns event 5, leaving {7}.
     */
    fun evictExpired(eventId: MotionEventId): MotionEvent? {
        var pendingIds: PriorityQueue<Long>
        var events: LongSparseArray<MotionEvent>
        var id: Long
        while (true) {
            pendingIds = payload as PriorityQueue<Long>
            val empty = pendingIds.isEmpty()
            events = target as LongSparseArray<MotionEvent>
            id = eventId.id
            if (empty || pendingIds.peek() >= id) {
                break
            }
            events.remove(pendingIds.poll())
        }
        if (!pendingIds.isEmpty() && pendingIds.peek() == id) {
            pendingIds.poll()
        }
        val event: MotionEvent? = events.get(id)
        events.remove(id)
        return event
    }

    /**
     * The walk starts at the least recent bucket, just before the sentinel, and returns the last
     * value of the first bucket that has one. An empty bucket is unlinked, removed from the map,
     * and its key is handed to offer(). Reaching the sentinel returns null.
     */
    fun evictOldest(): Any? {
        val groupedPool: LinkedEntry = target as LinkedEntry
        var entry: LinkedEntry = groupedPool.prev
        while (true) {
            var obj: Any? = null
            if (entry.equals(groupedPool)) {
                return null
            }
            val list = entry.values
            var size = if (list != null) list.size else 0
            if (size > 0) {
                val list2 = entry.values
                size--
                obj = list2.removeAt(size)
            }
            if (obj != null) {
                return obj
            }
            val prev = entry.prev
            prev.next = entry.next
            entry.next.prev = prev
            val bucketsMap: HashMap<Poolable, LinkedEntry> = payload as HashMap<Poolable, LinkedEntry>
            val a: Poolable = entry.key
            bucketsMap.remove(a)
            a.offer()
            // The unlinked entry still points to its old predecessor, so the walk goes on toward
            // the head.
            entry = entry.prev
        }
    }

    /**
     * Returns the distinct tags of one work spec, read from column 0, so values may be null. The
     * call fails inside a suspending transaction. The cursor and the pooled query are released in
     * finally, even when reading throws.
     */
    fun queryTags(s: String): ArrayList<String?> {
        val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        query.bindString(1, s)
        val b: WorkDatabase = target as WorkDatabase_Impl
        b.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(b, query, false, null)
        return try {
            val arrayList: ArrayList<String?> = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Kind 15 sends a clear-token request as one-way transaction 4, with a callback stub that
     * completes taskSource. Every other kind asks for the current location. It tries the
     * "location_updates_with_callback" call (transaction 92), then "get_current_location"
     * (transaction 87), and otherwise falls back to a one-update listener registration.
     */
    override fun u(obj: Any?, obj2: Any?) {
        // This only feeds the error message at the throttle check, where it ends up equal to the
        // request's throttle behavior.
        var reportedBehavior = 2
        when (kind) {
            15 -> {
                val taskSource = obj2 as TaskCompletionSource<Any?>
                val client = obj as IdentityClientImpl
                val callback = StatusCallbackStub(2, target as IdentityApi, taskSource)
                val service = client.getService() as IdentityService
                val request = payload as ClearTokenRequest
                val apiMetadata: com.google.android.gms.common.api.g_2 = IdentityFeatures.apiMetadata()
                val parcel: Parcel = service.obtainAndWriteInterfaceToken()
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeParcelable(parcel, request)
                ParcelHelper.writeParcelable(parcel, apiMetadata)
                service.transactOneway(4, parcel)
                return
            }
            else -> {
                val taskSource = obj2 as TaskCompletionSource<Any?>
                val client = obj as LocationClient
                val request = target as CurrentLocationRequest
                val cancellationToken = payload as CancellationToken?
                val features = client.getAvailableFeatures()
                var cancelToken: ICancelToken? = null
                // prefer the newest service call that the connected client supports
                if (features != null) {
                    var index = 0
                    var feature: com.google.android.gms.common.d_2?
                    while (true) {
                        if (index >= features.size) {
                            feature = null
                            break
                        }
                        feature = features[index]
                        if ("location_updates_with_callback" == feature.a) {
                            break
                        }
                        index++
                    }
                    // The first path needs the feature's r() value to be at least 1, and the
                    // second path needs at least 2; an absent feature or a smaller value moves on
                    // to the next path.
                    if (feature != null && feature.r() >= 1L) {
                        val service = client.getService() as LocationService
                        val callback = StatusCallback(1, taskSource)
                        val receiver = LocationReceiverRequest(4, null, callback, null, null)
                        val parcel: Parcel = service.obtainRequest()
                        ParcelWriter.writeParcelable(parcel, request)
                        ParcelWriter.writeParcelable(parcel, receiver)
                        val reply: Parcel = service.transactForReply(92, parcel)
                        // A binder returned in the reply becomes the cancel token; the local
                        // interface is used when present, otherwise a proxy wraps the binder.
                        val binder: IBinder? = reply.readStrongBinder()
                        if (binder != null) {
                            val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            if (localInterface is ICancelToken) {
                                cancelToken = localInterface
                            } else {
                                cancelToken = CancelTokenProxy(binder, "com.google.android.gms.common.internal.ICancelToken", 3)
                            }
                        }
                        // The reply is recycled only after the binder is read from it.
                        reply.recycle()
                        if (cancellationToken != null) {
                            // The adapter wraps the service's cancel token, which stays null when
                            // the reply carried no binder.
                            cancellationToken.onCanceledRequested(CancelTokenAdapter(cancelToken, 10))
                        }
                        return
                    }
                }
                val features2 = client.getAvailableFeatures()
                if (features2 != null) {
                    var index = 0
                    var feature: com.google.android.gms.common.d_2?
                    while (true) {
                        if (index >= features2.size) {
                            feature = null
                            break
                        }
                        feature = features2[index]
                        if ("get_current_location" == feature.a) {
                            break
                        }
                        index++
                    }
                    if (feature != null && feature.r() >= 2L) {
                        val service = client.getService() as LocationService
                        val callback = StatusCallback(1, taskSource)
                        val parcel: Parcel = service.obtainRequest()
                        ParcelWriter.writeParcelable(parcel, request)
                        parcel.writeStrongBinder(callback)
                        val reply: Parcel = service.transactForReply(87, parcel)
                        val binder: IBinder? = reply.readStrongBinder()
                        if (binder != null) {
                            val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                            if (localInterface is ICancelToken) {
                                cancelToken = localInterface
                            } else {
                                cancelToken = CancelTokenProxy(binder, "com.google.android.gms.common.internal.ICancelToken", 3)
                            }
                        }
                        reply.recycle()
                        if (cancellationToken != null) {
                            cancellationToken.onCanceledRequested(CancelTokenCallback(cancelToken, 6))
                        }
                        return
                    }
                }
                // fall back to a single-update location request
                val holder = ListenerHolders.create(CurrentLocationListener(client, taskSource), DirectExecutor.INSTANCE, "GetCurrentLocation")
                // The holder's b value is kept as the key that the kind-21 delegate later passes
                // to removeListener.
                val listenerKey = holder.b as com.google.android.gms.common.api.internal.l_2
                Objects.requireNonNull(listenerKey)
                val registration = TaggedHandler(21, holder, taskSource)
                val tcs: TaskCompletionSource<Any?> = TaskCompletionSource<Any?>()
                // The request asks for updates at a 0 ms interval and 0 ms minimum interval; a
                // duration of 0 or less fails checkArgument with IllegalArgumentException.
                val builder = LocationRequestBuilder(request.priority, 0L)
                builder.setMinUpdateIntervalMillis(0L)
                val durationMillis = request.durationMillis
                Preconditions.checkArgument(durationMillis > 0L, "durationMillis must be greater than 0")
                builder.durationMillis = durationMillis
                builder.setGranularity(request.granularity)
                builder.setMaxUpdateAgeMillis(request.maxUpdateAgeMillis)
                builder.bypass = request.bypass
                // Behaviors 0, 1 and 2 pass; any other value, for example 5, fails with the
                // message "throttle behavior 5 must be ...".
                val throttleBehavior: Int = request.throttleBehavior
                val valid: Boolean
                if (throttleBehavior != 0 && throttleBehavior != 1) {
                    if (throttleBehavior == 2) {
                        valid = true
                    } else {
                        reportedBehavior = throttleBehavior
                        valid = false
                    }
                } else {
                    valid = true
                    reportedBehavior = throttleBehavior
                }
                Preconditions.checkArgument(valid, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", reportedBehavior)
                builder.throttleBehavior = throttleBehavior
                // Waiting for an accurate location is forced on, whatever the request says.
                builder.waitForAccurateLocation = true
                builder.workSource = request.workSource
                client.requestLocationUpdates(registration, builder.build(), tcs)
                // The registration task's outcome is passed on to the caller's taskSource through
                // CompletionForwarder.
                tcs.task.addOnCompleteListener(CompletionForwarder(taskSource))
                if (cancellationToken != null) {
                    // On cancellation, a kind-21 delegate runs onCanceled, which removes the
                    // listener registered above.
                    cancellationToken.onCanceledRequested(TaggedDelegate(21, client, listenerKey))
                }
                return
            }
        }
    }

    /**
     * Kind 6 lists the buckets from head to tail as {key:count}, dropping the last ", " separator,
     * for example "GroupedLinkedMap( {k1:2}, {k2:0} )". Kind 16 uses the payload's text, and every
     * other kind uses the default.
     */
    override fun toString(): String {
        when (kind) {
            6 -> {
                val sb: StringBuilder = StringBuilder("GroupedLinkedMap( ")
                val groupedPool: LinkedEntry = target as LinkedEntry
                var bucket: LinkedEntry = groupedPool.next
                var z = false
                while (!bucket.equals(groupedPool)) {
                    sb.append('{')
                    sb.append(bucket.key)
                    sb.append(':')
                    val list = bucket.values
                    sb.append(if (list != null) list.size else 0)
                    sb.append("}, ")
                    bucket = bucket.next
                    z = true
                }
                if (z) {
                    sb.delete(sb.length - 2, sb.length)
                }
                return sb.append(" )").toString()
            }
            16 -> return (payload as AsyncCallable<*>).toString()
            else -> return super.toString()
        }
    }

    /**
     * The shadow bounds are stored as given, and the padding is the bounds plus the content
     * padding on each side; for example left 4 with content padding left 8 gives left padding 12.
     */
    fun setBoundsWithPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val card: CardContainer = payload as CardContainer
        card.shadowBounds.set(left, top, right, bottom)
        val padding: Rect = card.contentPadding
        CardContainer.setPaddingDirect(card, left + padding.left, top + padding.top, right + padding.right, bottom + padding.bottom)
    }

    /**
     * Kind 12 fails the completer. Every other kind re-queues the trigger and retries with
     * doubling delays until the delay passes the flag limit, which resets the delay to 1 without
     * scheduling. For example, with limit 8 the delay goes 1, 2, 4, 8, then 16 resets to 1.
     */
    override fun onFailure(exception: Throwable) {
        when (kind) {
            12 -> {
                (target as Completer<Any?>).setException(exception)
                return
            }
            else -> {
                val registrar: TriggerRegistrar = payload as TriggerRegistrar
                // Must run on the worker thread; clearing the in-progress flag lets a new
                // registration start.
                registrar.checkOnWorkerThread()
                registrar.registrationInProgress = false
                registrar.pendingTriggers().add(target as PendingTrigger)
                val limit: Int = MeasurementFlags.maxRetryDelaySeconds.get(null) as Int
                val delay: Int = registrar.retryDelaySeconds
                val host: MeasurementHost = registrar.host as MeasurementHost
                if (delay > limit) {
                    registrar.retryDelaySeconds = 1
                    val logger: MeasurementLogger = host.logger
                    MeasurementHost.checkInitialized(logger)
                    logger.warn.log(
                        "registerTriggerAsync failed. May try later. App ID, throwable",
                        MeasurementLogger.safeArg(host.getAppIdentity().getAppId()),
                        MeasurementLogger.safeArg(exception.toString())
                    )
                } else {
                    val logger: MeasurementLogger = host.logger
                    MeasurementHost.checkInitialized(logger)
                    logger.warn.log(
                        "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                        MeasurementLogger.safeArg(host.getAppIdentity().getAppId()),
                        MeasurementLogger.safeArg(registrar.retryDelaySeconds.toString()),
                        MeasurementLogger.safeArg(exception.toString())
                    )
                    val currentDelay: Int = registrar.retryDelaySeconds
                    if (registrar.retryTask == null) {
                        // The retry task is created once and reused for every later reschedule.
                        registrar.retryTask = DelayedRunnable(registrar, host, 1)
                    }
                    // The delay is in seconds, so 4 schedules the retry after 4000 ms.
                    registrar.retryTask.schedule(currentDelay * 1000L)
                    // back off exponentially before the next attempt
                    val nextDelay: Int = registrar.retryDelaySeconds
                    registrar.retryDelaySeconds = nextDelay + nextDelay
                }
                return
            }
        }
    }

    /**
     * Whatever the task's outcome, the payload source is removed from the tracker's pending set
     * under the tracker's lock.
     */
    override fun onComplete(task: Task<Any?>) {
        val tracker: PendingTaskTracker = target as PendingTaskTracker
        synchronized(tracker.lock) {
            tracker.pendingSources.remove(payload as TaskCompletionSource<*>)
        }
    }

    override fun onError(exception: Throwable) {
        (target as ResultObserver).onError(exception)
    }

    /**
     * Kind 3 forwards the value. Every other kind ignores obj and completes the completer with the
     * FutureResult held in payload.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            3 -> {
                (target as ResultObserver).onSuccess(obj)
                return
            }
            else -> {
                (target as Completer<Any?>).set(payload as FutureResult)
                return
            }
        }
    }

    /**
     * The result is ignored; completing only calls zza() on the callback in target.
     */
    override fun o(result: E_2) {
        (target as x_2).zza()
    }

    /**
     * The value from client.a() keys the cache. A cached value returns right away, with -1 meaning
     * absent. Otherwise, any higher cached version with code 0 (success) gives 0 without asking
     * Play services. For example, cache {12000: 0} answers a request for 11000 with 0. Only when
     * neither applies is isGooglePlayServicesAvailable called, and its result is cached.
     */
    fun getAvailability(context: Context, client: com.google.android.gms.common.api.c_2): Int {
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(client)
        val minApkVersion: Int = client.a()
        val cache: SparseIntArray = target as SparseIntArray
        val cached: Int = synchronized(cache) {
            cache.get(minApkVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        val cache2: SparseIntArray = target as SparseIntArray
        // The lookup and this block take the lock separately, so another thread may add entries in
        // between; the put then overwrites any value for the same key.
        synchronized(cache2) {
            var result = 0
            var index = 0
            // a newer cached version that is available makes this one available too
            while (true) {
                if (index >= cache2.size()) {
                    result = -1
                    break
                }
                val keyAt = cache2.keyAt(index)
                if (keyAt > minApkVersion && cache2.get(keyAt) == 0) {
                    break
                }
                index++
            }
            if (result == -1) {
                result = (payload as GoogleApiAvailability).isGooglePlayServicesAvailable(context, minApkVersion)
            }
            cache2.put(minApkVersion, result)
            return result
        }
    }

    /**
     * Needs the key size from setKeySize in target and the variant in payload; a missing one
     * throws GeneralSecurityException before D2_2 is built.
     */
    @Throws(GeneralSecurityException::class)
    fun build(): D2_2 {
        val keySize = target as Int?
        if (keySize == null) {
            throw GeneralSecurityException("Key size is not set")
        }
        if (payload as a2? == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return D2_2(keySize, payload as a2)
    }

    /**
     * Only 16 and 32 are accepted; any other size throws, leaving the stored key size unchanged
     * for build.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        if (size != 16 && size != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", size)
            )
        }
        target = size
    }
}

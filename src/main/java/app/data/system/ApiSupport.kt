/*
 * Keeps four untyped slots, primary through quaternary, and casts them to whatever each job needs.
 * The jobs are a parser and serializer registry, an AES parameter builder, an MFA request body,
 * weighted base-URL selection with expiring blocks, a dependency sort, camera id lookup, a Bundle
 * persisted to SharedPreferences as JSON, a WorkManager row insert and query, an HTTP client with
 * scheduled retries, a message-channel wrapper, a bitmap subtitle decoder and a reCAPTCHA fallback
 * continuation. The constructor that builds an instance decides what the slots hold, so each
 * instance serves only the methods whose casts match that layout. HTTP work flows from
 * retryRequest into fetchResponse, which returns null when another attempt is due, and
 * retryRequest then schedules it. The bundle methods share a cached copy in tertiary, and parse
 * keeps its buffers, inflater and cue state across calls.
 */
package app.data.system

import com.google.android.gms.common.internal.Preconditions

import app.util.MapUtils

import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.SystemClock
import androidx.room.util.query
import android.util.Log
import android.util.Pair
import android.util.SparseArray

import androidx.fragment.app.ErrorCallbackRunnable
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId
import androidx.room.EntityInsertionAdapter

import app.analytics.AnalyticsService
import app.analytics.FeatureFlags
import app.analytics.PreferenceStore

import app.auth.AuthException
import app.auth.RecaptchaContinuation
import app.auth.RecaptchaHelper

import app.callback.CallbackRunnable
import app.callback.RequestCallback

import app.camera.Camera2CameraInfo
import app.camera.CameraInfo

import com.google.common.collect.Iterables

import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap

import app.concurrent.ScheduledExecutor
import app.concurrent.SerialExecutor

import app.connectivity.NoConnectionException


import app.media.BaseUrl

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.BinaryMessenger.TaskQueue
import io.flutter.plugin.common.MessageCodec
import app.messaging.ReplyHandler

import app.network.ClientErrorException
import app.network.HttpHeaders
import app.network.HttpNetworkResponse
import app.network.HttpRequest
import app.network.HttpRequestSender
import app.network.HttpResponse
import app.network.NetworkInterceptor
import app.network.RetryTask
import app.network.UnexpectedResponseException

import androidx.core.util.Pools.SimplePool

import app.random.RandomSource

import app.registry.Maps
import app.registry.RegistryDefaults

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow

import app.runnables.Consumer
import app.runnables.MediaUtil
import app.runnables.ParsableByteArray

import app.subtitle.CueBuilder
import app.subtitle.CuesWithTiming
import app.subtitle.OutputOptions
import app.subtitle.SubtitleParser

import app.text.Cue

import com.google.android.gms.internal.firebase_auth_api.O4_2
import com.google.android.gms.internal.firebase_auth_api.Q4_2
import com.google.android.gms.internal.firebase_auth_api.X4_2
import com.google.android.gms.internal.firebase_auth_api.Y4_2
import com.google.android.gms.internal.firebase_auth_api.a2
import com.google.android.gms.internal.firebase_auth_api.a5_2
import com.google.android.gms.internal.firebase_auth_api.c5_2
import com.google.android.gms.internal.firebase_auth_api.d5
import com.google.android.gms.internal.firebase_auth_api.e0_2
import com.google.android.gms.internal.firebase_auth_api.v4_2
import com.google.android.gms.internal.firebase_auth_api.x2_2
import com.google.android.gms.internal.firebase_auth_api.x4_2
import com.google.android.gms.internal.firebase_auth_api.z_2
import com.google.android.gms.internal.measurement.T1_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth

import app.drawable.DrawableLoader

import app.shared.ItemComparator

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.Random
import java.util.zip.GZIPInputStream
import java.util.zip.Inflater

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every method casts the slots it reads. Calling a method on an instance built for another role
 * therefore fails at the cast, and so does reading a slot that is still null where the cast is to
 * a non-null type.
 */
@Suppress("SEPARATOR_IN_IDENTIFIER")
class `ApiSupport`(var `primary` : Any?, var `secondary` : Any?, var `tertiary` : Any?, var `quaternary` : Any?) : e0_2, SubtitleParser, HttpRequestSender, Continuation<Any?, Any?> {
  /**
   * The channel layout puts the messenger in primary, the channel name in secondary and the codec
   * in tertiary. Quaternary, the task queue, stays null, so subscribe takes its plain registration
   * branch unless a queue is assigned later.
   */
  constructor(`messenger` : BinaryMessenger, `name` : String, `codec` : MessageCodec<Any?>) : this(messenger, name, codec, null)
  /**
   * All slots start null. The AES setters below fill them one by one, and buildParameters rejects
   * any slot still unset.
   */
  constructor() : this(null, null, null, null)
  /**
   * For bundle persistence, primary is the preference key, which must be non-empty, and secondary
   * is an empty default Bundle. Tertiary stays null until readPersistedBundle or saveBundle fills
   * it as the cached copy.
   */
  constructor(store : PreferenceStore, key : String) : this(null, null, null, null) {
    Objects.requireNonNull(store)
    quaternary = store
    Preconditions.checkNotEmpty(key)
    primary = key
    secondary = Bundle()
  }
  /**
   * Chooses a slot layout by kind. Any kind not listed falls to the array-map layout at the end.
   */
  constructor(kind : Int) : this(null, null, null, null) {
    when (kind) {
      // Kind 5 serves dfs, which reads secondary as a map from each node to the list of nodes it
      // depends on.
      5 -> {
        primary = SimplePool<Any>(10)
        secondary = SimpleArrayMap<Any?, Any?>(0)
        tertiary = ArrayList<Any?>()
        quaternary = HashSet<Any?>()
       }
      // Kind 10 serves the four register methods. Primary holds serializers, secondary parsers,
      // tertiary key serializers and quaternary key parsers.
      10 -> {
        primary = HashMap<Any?, Any?>()
        secondary = HashMap<Any?, Any?>()
        tertiary = HashMap<Any?, Any?>()
        quaternary = HashMap<Any?, Any?>()
       }
      // Kind 11 serves parse, with primary as the input buffer, secondary as the inflate target
      // and tertiary as the per-display-set cue state. Quaternary, the Inflater, is created on the
      // first parse.
      11 -> {
        primary = ParsableByteArray()
        secondary = ParsableByteArray()
        tertiary = CueBuilder()
       }
      14 -> {
        val defaultRegistry = RegistryDefaults.DEFAULT
        secondary = Maps.newMap()
        tertiary = Maps.newMap()
        quaternary = Maps.newMap()
        primary = defaultRegistry
       }
      // Kind 15 serves pickWeightedRandom and filterUnblocked. Primary maps blocked locations to
      // expiry times and secondary maps blocked priorities to expiry times. Tertiary caches past
      // selections, and quaternary is the Random used for weighted draws.
      15 -> {
        val random : Random = Random()
        tertiary = HashMap<Any?, Any?>()
        quaternary = random
        primary = HashMap<Any?, Any?>()
        secondary = HashMap<Any?, Any?>()
       }
      else -> {
        primary = ArrayMap<Any?, Any?>(0)
        secondary = SparseArray<Any?>()
        tertiary = LongSparseArray<Any?>()
        quaternary = ArrayMap<Any?, Any?>(0)
       }
     }
  }
  /**
   * Copies each of the source's four maps into a new HashMap, so registrations made here never
   * change the source's maps.
   */
  constructor(source : a5_2) : this(HashMap(source.a), HashMap(source.b), HashMap(source.c), HashMap(source.d))
  override fun getCueReplacementBehavior(): Int = 2
  /**
   * No other method sets the tag size, so buildParameters fails with "Tag size is not set" until
   * this has run.
   */
  fun setDefaultTagSize() {
    tertiary = 16
  }

  /**
   * Only 12 or 16 is accepted. An 8, for example, throws before secondary is touched, so any
   * earlier valid IV size stays in place.
   */
  @Throws(GeneralSecurityException::class)
  fun setIvSize(ivSizeInBytes: Int) {
    if ((ivSizeInBytes != 12 && ivSizeInBytes != 16)) { 
      throw GeneralSecurityException(
          String.format(
              "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSizeInBytes))
     }
    secondary = ivSizeInBytes
  }

  /**
   * The lookup key combines Y4_2's class with the factory's a value. Registering an equal factory
   * again returns early and changes nothing. A different factory under the same key throws and
   * leaves the map unchanged. Equality is checked in both directions, so an equals that holds only
   * one way still counts as a mismatch.
   */
  @Throws(GeneralSecurityException::class)
  fun registerParser(`factory` : v4_2) {
    val protoKeyClass : Class<Y4_2> = Y4_2::class.java
    val kekey : c5_2 = c5_2(
            protoKeyClass, `factory`.a)
    if ((secondary as HashMap<Any, Any>).containsKey(kekey)) {
      val `existingFactory`  : v4_2= (secondary as HashMap<Any, Any>).get(kekey) as v4_2
      if (!(`existingFactory` == `factory`) || !(`factory`  == `existingFactory`)) { 
        throw GeneralSecurityException(
            "Attempt to register non-equal parser for already existing object of type: " + kekey.toString())
       }
      return
     }
    (secondary as HashMap<Any, Any>).put(kekey, `factory`)
  }

  /**
   * Applies the same duplicate rule as registerParser, to serializers keyed by d5 with Y4_2's
   * class, stored in primary.
   */
  @Throws(GeneralSecurityException::class)
  fun registerSerializer(`ser` : x4_2) {
    val serKeyClass : d5 = d5(`ser`.a, Y4_2::class.java)
    if ((primary as HashMap<Any, Any>).containsKey(serKeyClass)) {
      val `existingSerializer`  : x4_2= (primary as HashMap<Any, Any>).get(serKeyClass) as x4_2
      if (!(`existingSerializer` == `ser`) || !(`ser`  == `existingSerializer`)) { 
        throw GeneralSecurityException(
            "Attempt to register non-equal serializer for already existing object of type: " + serKeyClass.toString())
       }
      return
     }
    (primary as HashMap<Any, Any>).put(serKeyClass, `ser`)
  }

  /**
   * Applies the same duplicate rule as registerParser, but keyed with X4_2's class and stored in
   * quaternary.
   */
  @Throws(GeneralSecurityException::class)
  fun registerKeyParser(`factory` : O4_2) {
    val protoKeyClass : Class<X4_2> = X4_2::class.java
    val kekey : c5_2 = c5_2(
            protoKeyClass, `factory`.a)
    if ((quaternary as HashMap<Any, Any>).containsKey(kekey)) {
      val `existingFactory`  : O4_2= (quaternary as HashMap<Any, Any>).get(kekey) as O4_2
      if (!(`existingFactory` == `factory`) || !(`factory`  == `existingFactory`)) { 
        throw GeneralSecurityException(
            "Attempt to register non-equal parser for already existing object of type: " + kekey.toString())
       }
      return
     }
    (quaternary as HashMap<Any, Any>).put(kekey, `factory`)
  }

  /**
   * Applies the same duplicate rule as registerSerializer, but keyed with X4_2's class and stored
   * in tertiary.
   */
  @Throws(GeneralSecurityException::class)
  fun registerKeySerializer(`ser` : Q4_2) {
    val serKeyClass : d5 = d5(`ser`.a, X4_2::class.java)
    if ((tertiary as HashMap<Any, Any>).containsKey(serKeyClass)) {
      val `existingSerializer`  : Q4_2= (tertiary as HashMap<Any, Any>).get(serKeyClass) as Q4_2
      if (!(`existingSerializer` == `ser`) || !(`ser`  == `existingSerializer`)) { 
        throw GeneralSecurityException(
            "Attempt to register non-equal serializer for already existing object of type: " + serKeyClass.toString())
       }
      return
     }
    (tertiary as HashMap<Any, Any>).put(serKeyClass, `ser`)
  }

  /**
   * Accepts 16, 24 or 32 bytes, which are the AES-128, AES-192 and AES-256 key lengths.
   * InvalidAlgorithmParameterException is a subclass of GeneralSecurityException, so callers of
   * the other setters can catch both the same way.
   */
  @Throws(InvalidAlgorithmParameterException :: class)
  fun setKeySize(keySizeBytes : Int) {
    if ((keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32)) { 
      throw InvalidAlgorithmParameterException(
          java.lang.String.format(
              "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySizeBytes))
     }
    primary = keySizeBytes
  }

  /**
   * Checks the slots in the order key, IV, variant, tag, and reports only the first one missing.
   * Note that the constructor call passes them in a different order: key, IV, tag, variant.
   */
  @Throws(GeneralSecurityException::class)
  fun buildParameters() : x2_2 {
    if ((primary as Int? == null)) { 
      throw GeneralSecurityException("Key size is not set")
     }
    if ((secondary as Int? == null)) { 
      throw GeneralSecurityException("IV size is not set")
     }
    if ((quaternary as a2? == null)) { 
      throw GeneralSecurityException("Variant is not set")
     }
    if ((tertiary as Int? == null)) { 
      throw GeneralSecurityException("Tag size is not set")
     }
    return x2_2((primary as kotlin.Int), (secondary as kotlin.Int), (tertiary as kotlin.Int), (quaternary as a2))
   }

  /**
   * Builds the MFA JSON body from the slots. For example, primary "p", secondary "s" and the other
   * two null give
   * {"mfaProvider":1,"phoneVerificationInfo":{"sessionInfo":"s"},"mfaPendingCredential":"p"}. On
   * Android, JSONObject.put with a null value removes the key, so a null primary leaves
   * mfaPendingCredential out.
   */
  override fun zza() : String {
    val requestJson : JSONObject = JSONObject()
    requestJson.put("mfaProvider", 1)
    val phoneVerificationInfo : JSONObject = JSONObject()
    if (!((secondary as String? == null))) { 
      phoneVerificationInfo.put("sessionInfo", secondary as String)
     }
    if (!((tertiary as String? == null))) { 
      phoneVerificationInfo.put("code", tertiary as String)
     }
    requestJson.put("phoneVerificationInfo", phoneVerificationInfo); 
    requestJson.put("mfaPendingCredential", primary as String?)
    if (!((quaternary as String? == null))) { 
      requestJson.put("tenantId", quaternary as String)
     }
    return requestJson.toString()
   }
  /**
   * Drops blocked configs, then keeps the leading run that shares the first sorted config's
   * priority, and draws one of them in proportion to its weight. The draw is cached per run, so
   * the same set of locations and weights keeps returning the same config until the set changes.
   */
  fun pickWeightedRandom(unfiltered : List<BaseUrl>) : BaseUrl? {
    val filtered : ArrayList<BaseUrl> = filterUnblocked(unfiltered)
    // Handles the short cases directly: an empty list returns null and a single survivor is
    // returned as is.
    if ((filtered.size < 2)) { 
      return Iterables.getFirst(filtered, null)
     }
    Collections.sort(filtered, ItemComparator(7))
    var weights : ArrayList<Pair<String, Int>> = ArrayList()
    // After sorting, only configs with the first element's priority compete. The loop stops at the
    // first config whose priority differs.
    var topPriority : Int = filtered.get(0).priority
    for (index in 0 until filtered.size) {
      val config : BaseUrl = filtered.get(index)
      if ((topPriority != config.priority)) { 
        break
       }
      weights.add(Pair(config.location, config.weight))
     }
    // A lone top-priority config is returned without touching the cache or the Random.
    if ((weights.size == 1)) { 
      return filtered.get(0)
     }
    // The key is the list of (location, weight) pairs. ArrayList and Pair compare by content, so a
    // rebuilt list with the same entries hits the same cache entry.
    val config : BaseUrl? = (tertiary as HashMap<Any, Any>).get(weights) as BaseUrl?
    if ((config == null)) { 
      var selected : BaseUrl? = null
      val clippedConfigs : List<BaseUrl> = filtered.subList(0, weights.size)
      var totalWeight : Int = 0
      for (c in clippedConfigs) {
        totalWeight += c.weight
       }
      // Example: weights 3 and 1 give a total of 4 and a draw in 0..3. Draws 0, 1 and 2 pick the
      // first config and 3 picks the second. nextInt throws if the total is zero.
      val random : Int = (quaternary as Random).nextInt(totalWeight)
      totalWeight = 0
      for (c in clippedConfigs) {
        totalWeight += c.weight
        if ((random < totalWeight)) { 
          selected = c
          break
         }
       }
      // Acts as a fallback that picks the last config if the running sum never exceeds the draw.
      if ((selected == null)) { 
        selected = Iterables.getLast(clippedConfigs)
       }
      (tertiary as HashMap<List<Pair<String, Int>>, BaseUrl>).put(weights, selected)
      return selected
     } else {
      return config
     }
   }
  /**
   * Blocks are stored as expiry times on the elapsedRealtime clock. Expired entries are purged
   * first, so a block whose expiry equals the current time no longer filters anything.
   */
  fun filterUnblocked(configs : List<BaseUrl>) : ArrayList<BaseUrl> {
    val now : Long = SystemClock.elapsedRealtime()
    val blockedDomains : HashMap<String, Long> = primary as HashMap<String, Long>
    removeExpired(now, blockedDomains)
    val blockedPrefixes : HashMap<Int, Long> = secondary as HashMap<Int, Long>
    removeExpired(now, blockedPrefixes)
    val nonBlockedConfigs : ArrayList<BaseUrl> = arrayListOf<BaseUrl>()
    for (config in configs) {
      // A config survives only if neither its location nor its priority is currently blocked.
      if ((!blockedDomains.containsKey(config.location) && !blockedPrefixes.containsKey(config.priority))) { 
        nonBlockedConfigs.add(config)
       }
     }
    return nonBlockedConfigs
   }
  // Depth-first visit that appends nodes after their dependencies.
  fun dfs(node : Any?, result : ArrayList<Any?>, visited : HashSet<Any?>) {
    // The check against finished nodes comes before the cycle check. This lets a shared dependency
    // reached twice, as in A→B, A→C, B→D, C→D, be skipped rather than reported as a cycle.
    if (result.contains(node)) {
      return
     }
    // visited holds only the nodes on the current path. Meeting one again means the path loops
    // back, as in A→B→A.
    if (visited.contains(node)) {
      throw RuntimeException("This graph contains cyclic dependencies")
     }
    visited.add(node)
    val edges : ArrayList<Any?>? = (secondary as SimpleArrayMap<Any?, Any?>).get(node) as ArrayList<Any?>?
    if (edges != null) {
      val size : Int = edges.size
      for (index in 0 until size) {
        dfs(edges.get(index), result, visited)
       }
     }
    // Removing the node from the path before appending it gives dependencies-first order: A→B→C
    // yields [C, B, A].
    visited.remove(node)
    result.add(node)
   }
  /**
   * Tries the candidate ids listed under cameraId in their stored order and returns the first one
   * that matches the camera id of any CameraInfo in tertiary. An unknown cameraId, or no match,
   * returns null.
   */
  fun findAvailableCameraId(cameraId : String) : String? {
    val cameraIdMap : HashMap<String, List<String>> = secondary as HashMap<String, List<String>>
    if (cameraIdMap.containsKey(cameraId)) {
      for (candidateId in cameraIdMap.get(cameraId)!!) {
        for (cameraInfo in tertiary as ArrayList<CameraInfo>) {
          val implementation : CameraInfo = cameraInfo.getImplementation()
          // checkArgument throws IllegalArgumentException when a CameraInfo's implementation is
          // not Camera2-based, which stops the search.
          androidx.core.util.Preconditions.checkArgument(implementation is Camera2CameraInfo, "CameraInfo doesn't contain Camera2 implementation.")
          if (candidateId == ((implementation as Camera2CameraInfo).owner.cameraInfo as Camera2CameraInfo).cameraId) {
            return candidateId
           }
         }
       }
     }
    return null
   }
  /**
   * Loads the bundle from preferences only when no cached copy exists yet. It returns a fresh copy
   * each time, so callers cannot change the cache.
   */
  fun readPersistedBundle() : Bundle {
    if ((tertiary == null)) { 
      val gaSharedPreferences : SharedPreferences = (quaternary as PreferenceStore).getPreferences()
      val sharedPreferencesLegacyHandler : AnalyticsService = (quaternary as PreferenceStore).analytics
      // The stored value is a JSON array of entries with name "n", type tag "t" and a string value
      // "v". For example, [{"n":"a","t":"l","v":"5"}] restores the long 5 under key "a".
      val bundleString : String? = gaSharedPreferences.getString((primary as String), null)
      if (!(bundleString == null)) { 
        try {
          val persistedBundle : Bundle = Bundle()
          val bundleEntries : JSONArray = JSONArray(bundleString)
          for (i in 0 until bundleEntries.length()) {
            try {
              val bundleEntry : JSONObject = bundleEntries.getJSONObject(i)
              val key : String = bundleEntry.getString("n")
              val type : String = bundleEntry.getString("t")
              if ((type == "s")) { 
                persistedBundle.putString(key, bundleEntry.getString("v"))
               } else if ((type == "l")) { 
                persistedBundle.putLong(key, bundleEntry.getString("v").toLong())
               } else if ((type == "d")) { 
                persistedBundle.putDouble(key, bundleEntry.getString("v").toDouble())
               } else if ((type == "ia")) { 
                // Array entries are restored only while the feature flag is on. With the flag off
                // they are skipped without any warning.
                T1_2.a()
                if (sharedPreferencesLegacyHandler.config.isFlagEnabled(null, FeatureFlags.NEW_BUNDLE_SERIALIZATION)) {
                  val intArrayJson : String = bundleEntry.getString("v")
                  val intArrayEntry : JSONArray = JSONArray(intArrayJson)
                  val length : Int = intArrayEntry.length()
                  val intArray : IntArray = IntArray(length)
                  for (j in 0 until length) {
                    intArray[j] = intArrayEntry.optInt(j)
                   }
                  persistedBundle.putIntArray(key, intArray)
                 }
               } else if ((type == "la")) { 
                T1_2.a()
                if (sharedPreferencesLegacyHandler.config.isFlagEnabled(null, FeatureFlags.NEW_BUNDLE_SERIALIZATION)) {
                  val longArrayJson : String = bundleEntry.getString("v")
                  val longArrayEntry : JSONArray = JSONArray(longArrayJson)
                  val length : Int = longArrayEntry.length()
                  val longArray : LongArray = LongArray(length)
                  for (j in 0 until length) {
                    longArray[j] = longArrayEntry.optLong(j)
                   }
                  persistedBundle.putLongArray(key, longArray)
                 }
               } else {
                // An unknown type tag only logs a warning, and the remaining entries are still
                // read.
                AnalyticsService.ensureInitialized(sharedPreferencesLegacyHandler.logger)
                sharedPreferencesLegacyHandler.logger.warn.log(type, "Unrecognized persisted bundle type. Type")
               }
             } catch (e:JSONException) {
              AnalyticsService.ensureInitialized(sharedPreferencesLegacyHandler.logger)
              sharedPreferencesLegacyHandler.logger.warn.log("Error reading value from SharedPreferences. Value dropped")
             } catch (e:NumberFormatException) {
              AnalyticsService.ensureInitialized(sharedPreferencesLegacyHandler.logger)
              sharedPreferencesLegacyHandler.logger.warn.log("Error reading value from SharedPreferences. Value dropped")
             }
           }
          tertiary = persistedBundle
         } catch (e:JSONException) {
          AnalyticsService.ensureInitialized(sharedPreferencesLegacyHandler.logger)
          sharedPreferencesLegacyHandler.logger.warn.log("Error loading bundle from SharedPreferences. Values will be lost")
         }
       }
      // Used when nothing was stored under the key or the stored string failed to parse. The
      // default bundle from secondary then becomes the cache.
      if ((tertiary == null)) { 
        tertiary = secondary as Bundle
       }
     }
    Preconditions.checkNotNull(tertiary)
    return Bundle(tertiary as android.os.Bundle)
   }
  /**
   * Writes a copy of the bundle in the format readPersistedBundle expects and caches that copy. A
   * null argument is treated as an empty bundle.
   */
  fun saveBundle(bundleToPersist : Bundle?) {
    var bundle : Bundle
    if ((bundleToPersist == null)) { 
      bundle = Bundle()
     } else {
      bundle = Bundle(bundleToPersist)
     }
    var gaSharedPreferences : SharedPreferences = (quaternary as PreferenceStore).getPreferences()
    val sharedPreferencesLegacyHandler : AnalyticsService = (quaternary as PreferenceStore).analytics
    var editor : SharedPreferences.Editor = gaSharedPreferences.edit()
    // An empty bundle removes the key, so the next fresh read falls back to the default bundle.
    if ((bundle.size() == 0)) { 
      editor.remove((primary as String))
     } else {
      val bundleEntries : JSONArray = JSONArray()
      for (key in bundle.keySet()) {
        var value : Any? = bundle.get(key)
        // Null values are skipped. A bundle holding only nulls is therefore stored as an empty
        // array "[]" rather than removed.
        if (!(value == null)) { 
          try {
            val bundleEntry : JSONObject = JSONObject()
            bundleEntry.put("n", key)
            T1_2.a()
            val isNewBundleSerializationMechanismEnabled : Boolean = sharedPreferencesLegacyHandler.config.isFlagEnabled(null, FeatureFlags.NEW_BUNDLE_SERIALIZATION)
            // With the flag on, int and long arrays are also written. Any other type is logged and
            // skipped by continue before anything is added.
            if (isNewBundleSerializationMechanismEnabled) { 
              if ((value is String)) { 
                bundleEntry.put("v", value.toString())
                bundleEntry.put("t", "s")
               } else if ((value is Long)) { 
                bundleEntry.put("v", value.toString())
                bundleEntry.put("t", "l")
               } else if ((value is IntArray)) { 
                // Arrays.toString writes [1, 2, 3] as "[1, 2, 3]", which JSONArray can parse back
                // on read.
                bundleEntry.put("v", Arrays.toString(value))
                bundleEntry.put("t", "ia")
               } else if ((value is LongArray)) { 
                bundleEntry.put("v", Arrays.toString(value))
                bundleEntry.put("t", "la")
               } else if ((value is Double)) { 
                bundleEntry.put("v", value.toString())
                bundleEntry.put("t", "d")
               } else {
                AnalyticsService.ensureInitialized(sharedPreferencesLegacyHandler.logger)
                sharedPreferencesLegacyHandler.logger.warn.log(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                continue
               }
             } else {
              // With the flag off, only strings, longs and doubles are kept, which means arrays
              // are dropped when saving.
              bundleEntry.put("v", value.toString())
              if ((value is String)) { 
                bundleEntry.put("t", "s")
               } else if ((value is Long)) { 
                bundleEntry.put("t", "l")
               } else if ((value is Double)) { 
                bundleEntry.put("t", "d")
               } else {
                AnalyticsService.ensureInitialized(sharedPreferencesLegacyHandler.logger)
                sharedPreferencesLegacyHandler.logger.warn.log(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                continue
               }
             }
            bundleEntries.put(bundleEntry)
           } catch (e:JSONException) {
            AnalyticsService.ensureInitialized(sharedPreferencesLegacyHandler.logger)
            sharedPreferencesLegacyHandler.logger.warn.log(e, "Cannot serialize bundle value to SharedPreferences")
           }
         }
       }
      editor.putString((primary as String), bundleEntries.toString())
     }
    // apply commits the edit in memory right away and writes to disk asynchronously. Because the
    // cache is set right after, the next read does not parse the string again.
    editor.apply()
    tertiary = bundle
   }
  /**
   * Runs the insert inside a transaction. endTransaction in finally rolls the insert back if
   * setTransactionSuccessful was never reached.
   */
  fun insertSystemIdInfo(systemIdInfo : SystemIdInfo) {
    (primary as WorkDatabase_Impl).assertNotMainThread()
    (primary as WorkDatabase_Impl).beginTransaction()
    try {
        (secondary as EntityInsertionAdapter<SystemIdInfo>).insert(systemIdInfo)
        (primary as WorkDatabase_Impl).setTransactionSuccessful()
    } finally {
        (primary as WorkDatabase_Impl).endTransaction()
    }
  }
  /**
   * A missing code counts as -1, so it is retryable. Example: null → retry while retryCount < 5;
   * 404 → never; 503 → retry while retryCount < 5. Codes below 400, including 3xx, are also
   * retryable.
   */
  fun shouldRetry(request : HttpRequest, responseCode : Int?) : Boolean {
    val code : Int = if (responseCode != null) responseCode else -1
    val retryCount : Int = request.retryCount
    return (400 > code || code >= 500) && retryCount < 5
   }
  /**
   * Performs one HTTP attempt. It returns the parsed response on a 2xx status, null when the
   * caller should retry, and otherwise throws.
   */
  @Throws(IOException::class, ClientErrorException :: class, UnexpectedResponseException :: class)
  fun fetchResponse(request : HttpRequest) : HttpResponse? {
    val connectivityManager : ConnectivityManager = (`primary` as DrawableLoader).appContext.getSystemService("connectivity") as ConnectivityManager; 
    val activeNetwork : Network? = connectivityManager.activeNetwork; 
    val netcap : NetworkCapabilities? = if (activeNetwork != null) connectivityManager.getNetworkCapabilities(activeNetwork) else null
    val hasConn : Boolean = (netcap != null && netcap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    // Without a validated network, the method throws only when retries are exhausted. Otherwise it
    // skips the request and reaches the final return null, which tells retryRequest to schedule
    // another attempt.
    if (!(hasConn)) { 
      if (!(shouldRetry(request, null))) { 
        throw NoConnectionException()
       }
     } else {
      // The interceptor is handed the request before the connection opens and the raw response
      // after it closes.
      val interceptor  : NetworkInterceptor = (`quaternary` as NetworkInterceptor)
      interceptor.intercept(request)
      val requestStartTime : Long = System.currentTimeMillis(); 
      val urlConnection : HttpURLConnection = request.url.openConnection() as HttpURLConnection
      // Sets connect and read timeouts of 60 seconds each. Caching is disabled so every attempt
      // reaches the server.
      urlConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects()); urlConnection.setConnectTimeout((MapUtils.secondsToMillis(60.0).toInt())); urlConnection.setReadTimeout((MapUtils.secondsToMillis(60.0).toInt())); urlConnection.setUseCaches(false); urlConnection.setDoInput(true); 
      val responseCode : Int
      val responseMessage : String
      val responseHeaders : HttpHeaders
      val responseTime : Double
      val responseData : ByteArray
      val response : HttpNetworkResponse
      try {
        for (header in request.headers) {
          urlConnection.setRequestProperty(header.name, header.value)
         }
        (urlConnection as HttpURLConnection).setRequestMethod(request.method.toString()); 
        val body = request.body
        if (!((body == null))) { 
          (urlConnection as HttpURLConnection).setDoOutput(true); 
          (urlConnection as HttpURLConnection).setRequestProperty("Content-Type", body.getContentType())
          val outputStream : OutputStream = (urlConnection as HttpURLConnection).getOutputStream(); 
          body.write(outputStream)
         }
        // HttpURLConnection returns -1 when the response is not valid HTTP. That is turned into an
        // IOException, which retryRequest routes to the error callback.
        responseCode = (urlConnection as HttpURLConnection).getResponseCode()
        if ((responseCode == -1)) { 
          throw IOException("Could not retrieve response code from the connection.")
         }
        responseMessage = (urlConnection as HttpURLConnection).getResponseMessage()
        responseHeaders = DrawableLoader.toHeaders(urlConnection as HttpURLConnection)
        var inputStream : InputStream
        // getInputStream throws for error statuses such as 404, so the body of a failed response
        // is read from the error stream instead.
        try {
          inputStream = (urlConnection as HttpURLConnection).getInputStream()
         } catch (e:IOException) {
          inputStream = (urlConnection as HttpURLConnection).getErrorStream()
         }
        // The body is unzipped only when Content-Encoding lists gzip.
        val contentEncodingHeaderValues : List<String>? = (urlConnection as HttpURLConnection).getHeaderFields().get("Content-Encoding")
        if ((contentEncodingHeaderValues != null && contentEncodingHeaderValues.contains("gzip"))) { 
          inputStream = GZIPInputStream(inputStream)
         }
        // Elapsed time is reported in seconds, so a 250 ms exchange is recorded as 0.25.
        responseTime = (0.001 * (System.currentTimeMillis() - requestStartTime).toDouble())
        responseData = MapUtils.readBytes(inputStream)
        response = HttpNetworkResponse(responseCode, responseMessage, responseData, responseHeaders, responseTime)
        inputStream.close()
       } finally {
        (urlConnection as HttpURLConnection).disconnect()
       }
      interceptor.intercept(response)
      if ((200 <= responseCode && responseCode < 300)) { 
        val responseBody : Any? = request.responseReader.read(response)
        return HttpResponse(responseCode, responseMessage, responseBody, responseHeaders, responseTime)
       } else {
        // A retryable non-2xx status returns null. Once retries are exhausted, 4xx becomes
        // ClientErrorException and any other status becomes UnexpectedResponseException. The
        // exception carries the body decoded as UTF-8.
        val error : Boolean = !(shouldRetry(request, responseCode))
        if (!error) { 
          return null
         } else {
          val responseDataString : String = String(responseData, Charsets.UTF_8)
          if ((400 <= responseCode && responseCode < 500)) { 
            throw ClientErrorException(responseCode, responseMessage, responseDataString)
           }
          throw UnexpectedResponseException(responseCode, responseMessage, responseDataString)
         }
       }
     }
    return null
   }
  /**
   * Encodes the message with the codec in tertiary and sends it on the channel named in secondary.
   * A reply handler is attached only when a callback is given.
   */
  fun sendMessage(message : Any?, callback : BasicMessageChannel.Reply<Any?>?) {
    val encodedMessage : ByteBuffer = (`tertiary` as MessageCodec<Any?>).encodeMessage(message)
    (`primary` as BinaryMessenger).send((secondary as String), encodedMessage, if ((callback == null)) { null } else { ReplyHandler(0, this, callback) })
   }
  /**
   * Registers the callback on the channel, using the task queue from quaternary when one is set. A
   * null callback passes null to the messenger, which removes the current handler.
   */
  fun subscribe(callback : BasicMessageChannel.MessageHandler<Any?>?) {
    val topic : String = secondary as String
    val taskQueue : TaskQueue? = quaternary as TaskQueue?
    if (taskQueue != null) {
      (primary as BinaryMessenger).setMessageHandler(topic, if ((callback != null)) { MessageHandlerWrapper(12, this, callback) } else { null }, taskQueue)
      return
     }
    (primary as BinaryMessenger).setMessageHandler(topic, if ((callback != null)) { MessageHandlerWrapper(12, this, callback) } else { null })
   }
  /**
   * Looks up the row for both the work spec id and its generation, returning the first match or
   * null. The cursor is closed and the statement released in finally, whether or not a row was
   * found.
   */
  fun getSystemIdInfo(id : WorkGenerationalId) : SystemIdInfo? {
    var _statement = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2); 
    _statement.bindString(1, id.workSpecId); 
    _statement.bindLong(2, id.generation.toLong()); 
    (primary as WorkDatabase_Impl).assertNotMainThread()
    val _cursor : Cursor = query((primary as WorkDatabase_Impl), _statement, false)
    try {
        val _cursorIndexOfWorkSpecId : Int = getColumnIndexOrThrow(_cursor, "work_spec_id")
        val _cursorIndexOfGeneration : Int = getColumnIndexOrThrow(_cursor, "generation")
        val _cursorIndexOfSystemId : Int = getColumnIndexOrThrow(_cursor, "system_id")
        val _result : SystemIdInfo?
        if (_cursor.moveToFirst()) { 
          val _tmpWorkSpecId : String?
          _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId)
          val _tmpGeneration : Int = _cursor.getInt(_cursorIndexOfGeneration)
          val _tmpSystemId : Int = _cursor.getInt(_cursorIndexOfSystemId)
          _result = SystemIdInfo(_tmpWorkSpecId, _tmpGeneration, _tmpSystemId) } else { _result = null }
        return _result
    } finally {
      _cursor.close()
      _statement.release()
     }
   }
  // Decodes palette (20), bitmap (21) and presentation (22) segments; segment 128 ends a display set.
  override fun parse(data : ByteArray, offset : Int, length : Int, outputOptions : OutputOptions, output : Consumer) {
    // The limit is set to offset + length, so bytes after this sample are never read.
    val buffer : ParsableByteArray = primary as ParsableByteArray
    buffer.reset(data, offset + length)
    buffer.setPosition(offset)
    // The Inflater is created once and reused on later calls.
    if ((quaternary as Inflater?) == null) {
      quaternary = Inflater()
     }
    val inflater : Inflater = quaternary as Inflater
    val inflatedBuffer : ParsableByteArray = secondary as ParsableByteArray
    // When the sample is compressed, parsing switches to the inflated bytes.
    if (MediaUtil.maybeInflate(buffer, inflatedBuffer, inflater)) {
      buffer.reset(inflatedBuffer.data, inflatedBuffer.limit)
     }
    val cueBuilder : CueBuilder = tertiary as CueBuilder
    // Cue state is cleared at the start of each call, so a display set left unfinished by an
    // earlier sample is discarded.
    cueBuilder.planeWidth = 0
    cueBuilder.planeHeight = 0
    cueBuilder.bitmapX = 0
    cueBuilder.bitmapY = 0
    cueBuilder.bitmapWidth = 0
    cueBuilder.bitmapHeight = 0
    val bitmapData : ParsableByteArray = cueBuilder.bitmapData
    bitmapData.reset(0)
    cueBuilder.colorsSet = false
    val cues : ArrayList<Cue> = ArrayList()
    // Each section starts with a 1-byte type and a 2-byte length, so fewer than 3 remaining bytes
    // cannot hold another header.
    while (buffer.bytesLeft() >= 3) {
      val limit : Int = buffer.limit
      val sectionType : Int = buffer.readUnsignedByte()
      val sectionLength : Int = buffer.readUnsignedShort()
      val nextSectionPosition : Int = buffer.position + sectionLength
      var cue : Cue?
      if (nextSectionPosition > limit) {
        buffer.setPosition(limit)
        cue = null
       } else {
        val palette : IntArray = cueBuilder.palette
        if (sectionType != 128) {
          when (sectionType) {
            20 -> {
              // A palette section is 2 header bytes followed by 5-byte entries, so its length must
              // equal 2 plus a multiple of 5. For example, length 12 gives 12 / 5 = 2 entries.
              // Colors left unset become 0.
              if (sectionLength % 5 == 2) {
                buffer.skipBytes(2)
                Arrays.fill(palette, 0)
                val entryCount : Int = sectionLength / 5
                for (entry in 0 until entryCount) {
                  val index : Int = buffer.readUnsignedByte()
                  val y : Int = buffer.readUnsignedByte()
                  val cr : Int = buffer.readUnsignedByte()
                  val cb : Int = buffer.readUnsignedByte()
                  val alpha : Int = buffer.readUnsignedByte()
                  val luma : Double = y.toDouble()
                  val crOffset : Double = (cr - 128).toDouble()
                  val cbOffset : Double = (cb - 128).toDouble()
                  // YCbCr to ARGB
                  val alphaRed : Int = (alpha shl 24) or (MediaUtil.constrainValue((1.402 * crOffset + luma).toInt(), 0, 255) shl 16)
                  // Example: y = cr = cb = 128 with alpha 255 gives zero offsets and 128 on every
                  // channel, which is 0xFF808080.
                  palette[index] = (MediaUtil.constrainValue((luma - 0.34414 * cbOffset - crOffset * 0.71414).toInt(), 0, 255) shl 8) or alphaRed or
                          MediaUtil.constrainValue((cbOffset * 1.772 + luma).toInt(), 0, 255)
                 }
                cueBuilder.colorsSet = true
               }
             }
            21 -> {
              // Skips 3 bytes, then reads a flag byte whose top bit marks the first fragment of a
              // bitmap.
              if (sectionLength >= 4) {
                buffer.skipBytes(3)
                val isBaseSection : Boolean = (0x80 and buffer.readUnsignedByte()) != 0
                var remainingLength : Int = sectionLength - 4
                var sectionValid : Boolean = true
                if (isBaseSection) {
                  // A first fragment needs 7 more bytes: a 3-byte total length, then a 2-byte
                  // width and a 2-byte height.
                  if (remainingLength < 7) {
                    sectionValid = false
                   } else {
                    var totalLength : Int = buffer.readUnsignedInt24()
                    if (totalLength < 4) {
                      sectionValid = false
                     } else {
                      cueBuilder.bitmapWidth = buffer.readUnsignedShort()
                      cueBuilder.bitmapHeight = buffer.readUnsignedShort()
                      // The total length includes the 4 bytes for width and height, so 1004 leaves
                      // 1000 bitmap bytes. The data after those 11 bytes is the first part of the
                      // bitmap.
                      totalLength -= 4
                      bitmapData.reset(totalLength)
                      remainingLength = sectionLength - 11
                     }
                   }
                 }
                if (sectionValid) {
                  val position : Int = bitmapData.position
                  val dataLimit : Int = bitmapData.limit
                  // Each fragment appends at most the bytes still missing. The bitmap is complete
                  // once the data position reaches its limit.
                  if (position < dataLimit && remainingLength > 0) {
                    val bytesToRead : Int = Math.min(remainingLength, dataLimit - position)
                    buffer.readBytes(bitmapData.data, position, bytesToRead)
                    bitmapData.setPosition(position + bytesToRead)
                   }
                 }
               }
             }
            22 -> {
              // The 19 bytes are a 2-byte width, a 2-byte height, 11 skipped bytes, then 2-byte x
              // and y.
              if (sectionLength >= 19) {
                cueBuilder.planeWidth = buffer.readUnsignedShort()
                cueBuilder.planeHeight = buffer.readUnsignedShort()
                buffer.skipBytes(11)
                cueBuilder.bitmapX = buffer.readUnsignedShort()
                cueBuilder.bitmapY = buffer.readUnsignedShort()
               }
             }
            else -> {}
           }
          cue = null
         } else {
          // A cue is built only when plane size, bitmap size, the complete bitmap data and a
          // palette are all present. Otherwise the end segment still resets the state and produces
          // no cue.
          if (cueBuilder.planeWidth != 0 && cueBuilder.planeHeight != 0 && cueBuilder.bitmapWidth != 0 && cueBuilder.bitmapHeight != 0 &&
                  bitmapData.limit != 0 && bitmapData.position == bitmapData.limit && cueBuilder.colorsSet) {
            bitmapData.setPosition(0)
            val pixelCount : Int = cueBuilder.bitmapWidth * cueBuilder.bitmapHeight
            val argbBitmapData : IntArray = IntArray(pixelCount)
            var pixelIndex : Int = 0
            // Run-length encoded palette indices
            while (pixelIndex < pixelCount) {
              val colorIndex : Int = bitmapData.readUnsignedByte()
              val nextPixelIndex : Int
              // A nonzero byte is one pixel with that palette index. A zero byte introduces a run
              // code.
              if (colorIndex != 0) {
                nextPixelIndex = pixelIndex + 1
                argbBitmapData[pixelIndex] = palette[colorIndex]
               } else {
                val switchBits : Int = bitmapData.readUnsignedByte()
                // A run code of zero means end of line. No pixel is written and decoding continues
                // with the next byte.
                if (switchBits == 0) {
                  continue
                 }
                // Bit 0x40 selects a 14-bit run length that uses the next byte, and bit 0x80 reads
                // the color index from a further byte. For example, 00 85 07 paints 5 pixels with
                // palette[7], and 00 41 00 paints 256 pixels with palette[0].
                val runLength : Int = if ((switchBits and 0x40) == 0) (switchBits and 0x3f) else (((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte())
                val color : Int = if ((switchBits and 0x80) == 0) palette[0] else palette[bitmapData.readUnsignedByte()]
                nextPixelIndex = runLength + pixelIndex
                Arrays.fill(argbBitmapData, pixelIndex, nextPixelIndex, color)
               }
              pixelIndex = nextPixelIndex
             }
            val bitmap : Bitmap = Bitmap.createBitmap(argbBitmapData, cueBuilder.bitmapWidth, cueBuilder.bitmapHeight, Bitmap.Config.ARGB_8888)
            val bitmapX : Float = cueBuilder.bitmapX.toFloat()
            val planeWidth : Float = cueBuilder.planeWidth.toFloat()
            val bitmapY : Float = cueBuilder.bitmapY.toFloat()
            val planeHeight : Float = cueBuilder.planeHeight.toFloat()
            // Position and size are given as fractions of the plane. For example, x 480 on a
            // 1920-wide plane gives 0.25.
            val widthFraction : Float = cueBuilder.bitmapWidth / planeWidth
            val heightFraction : Float = cueBuilder.bitmapHeight / planeHeight
            cue = Cue(null, null, null, bitmap, bitmapY / planeHeight, 0, 0, bitmapX / planeWidth, 0, Int.MIN_VALUE,
                    -Float.MAX_VALUE, widthFraction, heightFraction, false, Color.BLACK, Int.MIN_VALUE, 0.0f, 0)
           } else {
            cue = null
           }
          // Clearing the state after an end segment lets the next display set in the same sample
          // start fresh.
          cueBuilder.planeWidth = 0
          cueBuilder.planeHeight = 0
          cueBuilder.bitmapX = 0
          cueBuilder.bitmapY = 0
          cueBuilder.bitmapWidth = 0
          cueBuilder.bitmapHeight = 0
          bitmapData.reset(0)
          cueBuilder.colorsSet = false
         }
        buffer.setPosition(nextSectionPosition)
       }
      if (cue != null) {
        cues.add(cue)
       }
     }
    output.accept(CuesWithTiming(-9223372036854775807L, -9223372036854775807L, cues))
   }
  /**
   * A successful task is returned as an already completed task. A failure whose error code ends in
   * MISSING_RECAPTCHA_TOKEN retries through a reCAPTCHA token chain. Any other failure is logged
   * and returned as a failed task with the same exception.
   */
  override fun then(task : Task<Any?>) : Any? {
    val action : RecaptchaAction? = primary as RecaptchaAction?
    val throwable : Exception?
    if ((task.isSuccessful)) { 
      return Tasks.forResult(task.result)
     } else {
      throwable  = task.exception
      Preconditions.checkNotNull(throwable)
     }
    val errorCodes : SparseArray<*> = z_2.a
    if ((throwable is AuthException && throwable.errorCode.endsWith("MISSING_RECAPTCHA_TOKEN"))) { 
      if (Log.isLoggable("RecaptchaCallWrapper", Log.INFO)) { 
        Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action " + action.toString())
       }
      val firebaseAuth : FirebaseAuth = (`secondary` as FirebaseAuth)
      // A helper is built and stored only when this check returns null. The store is synchronized
      // on the auth object.
      if ((firebaseAuth.p() == null)) { 
        val forApp : RecaptchaHelper = RecaptchaHelper(firebaseAuth.a, firebaseAuth)
        synchronized((firebaseAuth)) { 
        firebaseAuth.l = forApp
         }
       }
      val recaptchaHelper : RecaptchaHelper = firebaseAuth.p()
      val tokenTask = recaptchaHelper.getToken(tertiary as String?, false, action)
      val fallback : RecaptchaFallbackContinuation = RecaptchaFallbackContinuation((tertiary as String?), recaptchaHelper, action, quaternary as RecaptchaContinuation?)
      // The token task runs first, then the continuation in quaternary, then the fallback built
      // from the same identifier, helper and action.
      return tokenTask.continueWithTask(quaternary as RecaptchaContinuation).continueWithTask(fallback)
     } else {
      Log.e("RecaptchaCallWrapper", "Initial task failed for action " + action.toString() + "with exception - " + throwable !!.message); 
      return Tasks.forException<Any?>(throwable)
     }
   }
  companion object {
    /**
     * Collects the expired keys first and removes them afterward, because removing from a HashMap
     * while iterating over it throws ConcurrentModificationException. An expiry equal to
     * currentTime counts as expired.
     */
    @JvmStatic
    fun <K> removeExpired(currentTime : Long, map : HashMap<K, Long>) {
      val expiredKeys : ArrayList<K> = ArrayList(); for ((key, value) in map) {
        if (value <= currentTime) {
          expiredKeys.add(key)
         }
       }
      for (index in 0 until expiredKeys.size) {
        map.remove(expiredKeys.get(index))
       }
     }
    /**
     * Delivers a response through the callback executor in tertiary. When fetchResponse returns
     * null, it schedules another attempt on the executor in secondary. Any exception, including
     * client errors, goes to the error callback on the same callback executor.
     */
    @JvmStatic
    fun retryRequest(client : ApiSupport, request : HttpRequest, callback : RequestCallback) {
      val cbExecutor : SerialExecutor = (client.tertiary as SerialExecutor)
      try {
        val response : HttpResponse? = client.fetchResponse(request)
        if (!((response == null))) { 
          val cbRunnable : CallbackRunnable = CallbackRunnable(7, callback, response)
          cbExecutor.execute(cbRunnable)
         } else {
          // Exponential backoff capped at 600 seconds, with random jitter
          val random : Double = Math.min(600.0, Math.pow(2.0, request.retryCount.toDouble()) * 10.0) / 2
          val nextRetry : Double = ((RandomSource.DEFAULT.nextDouble() + 1.0) * random)
          (client.quaternary as NetworkInterceptor).retry(request, nextRetry)
          val retryRequest : RetryTask = RetryTask(request, client, callback)
          (client.secondary as ScheduledExecutor).schedule(nextRetry, retryRequest)
         }
       } catch (e:Exception) {
        // Failures are reported on the callback executor, the same one that delivers responses.
        val errorCallback : ErrorCallbackRunnable = ErrorCallbackRunnable(callback, request, e, 5)
        cbExecutor.execute(errorCallback)
       }
     }
   }
 }

/*
 * Routes callbacks for several unrelated subsystems through one class: each constructor records an
 * integer kind and a payload, and each method casts payload to the type it needs, so a method
 * works only on an instance built with a matching payload and otherwise throws ClassCastException.
 * DASH loader callbacks report load events, accept, retry or reject refreshed manifests, and
 * resolve the clock offset before processing. HLS callbacks merge track groups once all wrappers
 * are prepared. Measurement methods decide when a session starts. The companion parses Flutter
 * argument maps into Custom Tabs options that buildCustomTabsIntent validates and writes into an
 * intent.
 */
package app.dispatch

import adapters.StreamHandlerAdapter

import android.app.ActivityManager
import android.app.ActivityOptions
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.work.impl.WorkDatabase

import audio.AudioEventRunnable
import audio.MediaCodecAudioRenderer

import binder.StatusCallbackBinder

import bundles.BundleConverter

import chrome.ChromePackages

import client.BaseClient
import client.Preconditions

import colors.ColorSchemes

import com.google.android.gms.internal.firebase_auth_api.G8
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.TaskCompletionSource

import common.Assert

import crypto.NameLookup
import crypto.ProviderFactory

import customtabs.CustomTabsIntent
import customtabs.CustomTabsIntentBuilder
import customtabs.CustomTabsSession

import dash.DashMediaSource
import dash.Iso8601Parser

import datasource.CleartextNotPermittedException
import datasource.DataSourceException

import decoder.CryptoConfig

import drm.DrmEventDispatcher
import drm.DrmSessionException

import errors.StaleManifestException

import events.Event

import flags.FlagSet

import hls.HlsMediaPeriod

import android.content.Context as HostActivity

import http.HeadersBuilder

import ipc.BaseProxy

import location.LocationSubscriber

import manifest.DashManifest
import manifest.UtcTimingElement

import measurement.ConsentSource
import app.analytics.ConsentSignal as ConsentType
import measurement.Flags
import app.analytics.AnalyticsRuntime as MeasurementService
import measurement.ServiceContext
import measurement.SessionController
import measurement.ValueParser

import media.Constants
import media.ParserException
import media.TrackGroup

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel

import pigeon.PigeonCodec
import pigeon.PigeonStreamHandler

import preferences.BrowserOptions

import provider.CustomTabsSessionProvider

import resolver.BrowserPackages

import resources.ResourceResolver

import session.SessionEntry

import shared.ColorSchemeParams
import shared.EventSinkHolder

import source.ContinueLoadingCallback
import source.LoadEventInfo
import source.SequenceableLoader
import source.TrackGroupArray

import tabs.CustomTabsOptions

import time.TimeSource

import upstream.LoadErrorAction
import upstream.Loadable
import upstream.Loader
import upstream.LoaderCallback
import upstream.ParsingLoadable
import upstream.UnexpectedLoaderException

import util.Logger
import util.PartialTabOptions
import util.Util

import widget.ViewCallback
import widget.ViewListener

import java.io.FileNotFoundException
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.EnumMap
import java.util.Objects
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class Dispatcher : com.google.android.gms.common.api.internal.o_2,
	com.google.android.gms.common.api.internal.m_2, NameLookup, io.flutter.plugin.editing.a_2, ViewCallback,
	ViewListener, LoaderCallback, ContinueLoadingCallback {
	/**
	 * Fixed by the constructor; within this class only toString reads it, using 9 and 27 to pick
	 * an encoding, and every other kind falls back to the default toString.
	 */
	var kind: Int = 0
		private set
	/**
	 * The object each method casts to its own type, so its runtime type must agree with the
	 * methods that will be called, e.g. a DashMediaSource for the loader callbacks or a
	 * SessionController for the session methods.
	 */
	@JvmField var payload: Any? = null

	/**
	 * The Boolean is ignored and payload stays null, so any method that casts payload to a
	 * non-null type fails on such an instance.
	 */
	constructor(kind: Int, unused: Boolean) {
		this.kind = kind
	}

	constructor(any: Any?, kind: Int) {
		this.kind = kind
		payload = any
	}

	constructor(manager: MeasurementService, session: ServiceContext) {
		kind = 11
		payload = manager
	}

	constructor(delegate: SessionController) {
		kind = 12
		payload = delegate
	}

	/**
	 * Copies the given consents into a fresh EnumMap, so later putConsentStatus or
	 * setConsentFromCode calls change only this copy, never the caller's map.
	 */
	constructor(consents: EnumMap<ConsentType, ConsentSource>) {
		kind = 9
		payload = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
		(payload as EnumMap<ConsentType, ConsentSource>).putAll(consents)
	}

	constructor(database: WorkDatabase) {
		kind = 17
		payload = database
	}

	/**
	 * Rejects the whole set if any package name appears in ChromePackages.names; an empty set is
	 * accepted and stored as is.
	 */
	constructor(set: Set<String>) {
		kind = 4
		payload = set
		if (!set.isEmpty()) {
			for (packageName in set) {
				if (ChromePackages.names.contains(packageName)) {
					throw IllegalArgumentException("Packages must not contain any Chrome packages.")
				}
			}
		}
	}

	/**
	 * Flattens the builder's names and values into one array that toString reads back as
	 * alternating name, value pairs.
	 */
	constructor(headers: HeadersBuilder) {
		kind = 27
		val map = headers.namesAndValues
		payload = map.toTypedArray()
	}

	/**
	 * Gives the kinds that need one a default payload: 20 gets a fresh counter, 9 an empty consent
	 * map, 8 the ResourceResolver that buildCustomTabsIntent expects, and any other kind a
	 * FlagSet(5).
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			20 -> payload = AtomicLong()
			9 -> payload = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
			8 -> payload = ResourceResolver()
			else -> payload = FlagSet(5)
		}
	}

	/**
	 * Needs a SessionController payload and must run on its worker thread; does nothing while the
	 * service is disabled. Both checkForegroundSession and onActivityResumed call it once they
	 * have decided that a new session begins.
	 */
	fun startSession(activityStartTime: Long, sessionId: Long) {
		val delegate = payload as SessionController
		delegate.checkOnWorkerThread()
		val manager = delegate.service as MeasurementService
		if (manager.isEnabled()) {
			val internalId = manager.persistedConfig
			MeasurementService.checkState(internalId)
			internalId.lastActivityTime.set(activityStartTime)
			val currentRealtime = SystemClock.elapsedRealtime()
			val logger = manager.logger
			MeasurementService.checkLogger(logger)
			logger.verbose.logWithArg(currentRealtime, "Session started, time")
			// The session id is the start time in whole seconds, e.g. 12,345,678 ms gives 12,345;
			// the same value becomes the _sid user property, the stored session id and the _sid
			// entry of the _s event.
			val seconds = activityStartTime / 1000L
			val events = manager.eventLogger
			MeasurementService.checkEventLogger(events)
			events.setUserProperty(activityStartTime, seconds, "auto", "_sid")
			MeasurementService.checkState(internalId)
			internalId.sessionId.set(seconds)
			// Clearing newSession here keeps onActivityResumed from starting another session until
			// an expiry sets the flag again.
			internalId.newSession.set(false)
			var bundle = Bundle()
			bundle.putLong("_sid", seconds)
			MeasurementService.checkEventLogger(events)
			events.logEvent(activityStartTime, sessionId, bundle, "auto", "_s")
			// The _ssr event is logged only when a cached referrer string exists and is non-empty,
			// in a fresh bundle that holds only _ffr.
			val cachedParams = internalId.cachedReferrer.get()
			if (!TextUtils.isEmpty(cachedParams)) {
				bundle = Bundle()
				bundle.putString("_ffr", cachedParams)
				MeasurementService.checkEventLogger(events)
				events.logEvent(activityStartTime, sessionId, bundle, "auto", "_ssr")
			}
		}
	}

	/**
	 * Overwrites any earlier status for the type; needs the EnumMap payload built by the consent
	 * constructor or kind 9.
	 */
	fun putConsentStatus(type: ConsentType, status: ConsentSource) {
		(payload as EnumMap<ConsentType, ConsentSource>)[type] = status
	}

	fun onCues(cues: DrmEventDispatcher?) {}

	/**
	 * Only external changes are recorded: the level is added to the FlagSet payload, and nothing
	 * happens when external is false.
	 */
	fun onLevelChanged(min: Int, external: Boolean) {
		val stats = payload as FlagSet
		if (external) {
			stats.add(min)
		}
	}

	/**
	 * Forwards a continue-loading request to the HlsMediaPeriod payload's callback, passing the
	 * period itself rather than the event source.
	 */
	override fun onPlayerEvent(event: SequenceableLoader) {
		val listener = payload as HlsMediaPeriod
		listener.callback.onContinueLoadingRequested(listener)
	}

	/**
	 * Reads each optional setting of inputParams and applies only the non-null ones, so anything
	 * parseCustomTabsArgs left null keeps the builder's default. Out-of-range integers throw
	 * IllegalArgumentException. Needs a ResourceResolver payload. The returned intent targets, in
	 * order of preference, a package already set on the built intent, the sessionPackageName, or a
	 * browser chosen by BrowserPackages.
	 */
	fun buildCustomTabsIntent(
		context: HostActivity,
		inputParams: CustomTabsOptions,
		sessionProvider: CustomTabsSessionProvider
	): CustomTabsIntent {
		val options = inputParams.browser as BrowserOptions
		var icon: Bitmap? = null
		// When a package name is given, the session registered under it in the provider is
		// attached to the builder; a missing entry leaves the builder without a session.
		val contextPackageName = options.sessionPackageName as String?
		var contextSession: CustomTabsSession? = null
		if (contextPackageName != null) {
			val capturedSession = sessionProvider.sessions[contextPackageName] as SessionEntry?
			if (capturedSession != null) {
				contextSession = capturedSession.session
			}
		}
		val intent = CustomTabsIntentBuilder(contextSession)
		val container = intent.intent
		val visualParams = inputParams.colorSchemes as ColorSchemes
		val nightModeValue = visualParams.colorScheme as Int?
		if (nightModeValue != null) {
			// The color scheme accepts only 0, 1 or 2; e.g. 3 throws before any color setting is
			// written.
			if (nightModeValue !in 0..2) {
				throw IllegalArgumentException("Invalid value for the colorScheme argument")
			}
			container.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", nightModeValue)
		}
		val lightColors = visualParams.lightParams as ColorSchemeParams?
		if (lightColors != null) {
			// The light and dark parameter sets are registered under scheme ids 1 and 2, while
			// defaultParams goes into the default bundle instead.
			intent.setColorSchemeParams(1, lightColors)
		}
		val darkColors = visualParams.darkParams as ColorSchemeParams?
		if (darkColors != null) {
			intent.setColorSchemeParams(2, darkColors)
		}
		val systemColors = visualParams.defaultParams as ColorSchemeParams?
		if (systemColors != null) {
			intent.defaultColorSchemeParams = systemColors.toBundle()
		}
		val urlBarHiding = inputParams.urlBarHidingEnabled as Boolean?
		if (urlBarHiding != null) {
			container.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", urlBarHiding)
		}
		val shareState = inputParams.shareState as Int?
		if (shareState != null) {
			intent.setShareState(shareState)
		}
		val showTitle = inputParams.showTitle as Boolean?
		if (showTitle != null) {
			// Title visibility is written as an int: 1 when showTitle is true, 0 otherwise.
			container.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", if (showTitle) 1 else 0)
		}
		val instantApps = inputParams.instantAppsEnabled as Boolean?
		if (instantApps != null) {
			intent.instantAppsEnabled = instantApps
		}
		val bookmarks = inputParams.bookmarksButtonEnabled as Boolean?
		if (bookmarks != null) {
			// Enabled flags are inverted here because these extras disable the buttons, e.g.
			// bookmarksButtonEnabled false writes DISABLE_STAR_BUTTON true.
			container.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", !bookmarks)
		}
		val download = inputParams.downloadButtonEnabled as Boolean?
		if (download != null) {
			container.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", !download)
		}
		val shareIdentity = inputParams.shareIdentityEnabled as Boolean?
		if (shareIdentity != null) {
			intent.shareIdentityEnabled = shareIdentity
		}
		val closeButton = inputParams.closeButton as G8
		val resourceResolver = payload as ResourceResolver
		// The close-button icon is given as a drawable resource name; a name that resolves to id
		// 0, or to no drawable, adds no icon extra.
		val resourceName = closeButton.a as String?
		if (resourceName != null) {
			val drawableId = ResourceResolver.resolveIdentifier(context, "drawable", resourceName)
			if (drawableId != 0) {
				val drawable = context.getDrawable(drawableId)
				if (drawable != null) {
					val width = drawable.intrinsicWidth
					val height = drawable.intrinsicHeight
					// A BitmapDrawable's bitmap is reused when it already has the intrinsic size;
					// otherwise a filtered, scaled copy is made.
					if (drawable is BitmapDrawable) {
						val bitmapDrawable = drawable
						if (bitmapDrawable.bitmap == null) {
							throw IllegalArgumentException("bitmap is null")
						}
						icon = if (width == bitmapDrawable.bitmap.width && height == bitmapDrawable.bitmap.height) {
							bitmapDrawable.bitmap
						} else {
							Bitmap.createScaledBitmap(bitmapDrawable.bitmap, width, height, true)
						}
					} else {
						// Render into a bitmap of the intrinsic size, then restore the original bounds.
						val original = drawable.bounds
						val l = original.left
						val t = original.top
						val r = original.right
						val b = original.bottom
						icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
						drawable.setBounds(0, 0, width, height)
						drawable.draw(Canvas(icon))
						drawable.setBounds(l, t, r, b)
					}
				}
			}
			if (icon != null) {
				container.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", icon)
			}
		}
		val positionValue = closeButton.b as Int?
		if (positionValue != null) {
			// The close-button position must be 0, 1 or 2.
			if (positionValue !in 0..2) {
				throw IllegalArgumentException("Invalid value for the position argument")
			}
			container.putExtra("androidx.browser.customtabs.extra.CLOSE_BUTTON_POSITION", positionValue)
		}
		val animations = inputParams.animations as com.google.android.gms.internal.firebase_auth_api.i0_2
		val actionEnterAnim = ResourceResolver.resolveIdentifier(context, "anim", animations.a)
		val actionExitAnim = ResourceResolver.resolveIdentifier(context, "anim", animations.b)
		// Start animations are set only when both the enter and the exit name resolve to non-zero
		// ids; one missing name drops the pair, and the exit pair below follows the same rule.
		if (actionEnterAnim != 0 && actionExitAnim != 0) {
			intent.startAnimationBundle = ActivityOptions.makeCustomAnimation(context, actionEnterAnim, actionExitAnim)
		}
		val exitEnterAnim = ResourceResolver.resolveIdentifier(context, "anim", animations.c)
		val exitExitAnim = ResourceResolver.resolveIdentifier(context, "anim", animations.d)
		if (exitEnterAnim != 0 && exitExitAnim != 0) {
			container.putExtra(
				"android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
				ActivityOptions.makeCustomAnimation(context, exitEnterAnim, exitExitAnim).toBundle()
			)
		}
		val sideSheet = inputParams.partial as PartialTabOptions
		val initialHeight = sideSheet.initialHeight as Double?
		if (initialHeight != null) {
			// Converts dp to pixels with rounding: 300.0 at density 2.75 gives 825.0 + 0.5 =
			// 825.5, truncated to 825. A missing resize behavior is passed as 0.
			val px = (initialHeight * context.resources.displayMetrics.density + 0.5).toInt()
			val behavior = sideSheet.activityHeightResizeBehavior as Int?
			if (behavior == null) {
				intent.setInitialActivityHeightPx(px, 0)
			} else {
				intent.setInitialActivityHeightPx(px, behavior)
			}
		}
		val initialWidth = sideSheet.initialWidth as Double?
		if (initialWidth != null) {
			val px = (initialWidth * context.resources.displayMetrics.density + 0.5).toInt()
			// Width is converted like height and must come out positive: 0.1 at density 2.0 gives
			// 0.2 + 0.5 = 0.7, which truncates to 0 and throws.
			if (px <= 0) {
				throw IllegalArgumentException("Invalid value for the initialWidthPx argument")
			}
			container.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_WIDTH_PX", px)
		}
		val breakpoint = sideSheet.sideSheetBreakpoint as Double?
		if (breakpoint != null) {
			// The breakpoint is truncated to an int with no density scaling and must be positive,
			// e.g. 0.9 becomes 0 and throws.
			val px = breakpoint.toInt()
			if (px <= 0) {
				throw IllegalArgumentException("Invalid value for the initialWidthPx argument")
			}
			container.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_BREAKPOINT_DP", px)
		}
		val maximization = sideSheet.sideSheetMaximizationEnabled as Boolean?
		if (maximization != null) {
			container.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_ENABLE_MAXIMIZATION", maximization)
		}
		val sideValue = sideSheet.sideSheetPosition as Int?
		if (sideValue != null) {
			if (sideValue !in 0..2) {
				throw IllegalArgumentException("Invalid value for the sideSheetPosition argument")
			}
			container.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_POSITION", sideValue)
		}
		val decoration = sideSheet.sideSheetDecorationType as Int?
		if (decoration != null) {
			// Decoration type allows 0 to 3, one value more than the position arguments around it.
			if (decoration !in 0..3) {
				throw IllegalArgumentException("Invalid value for the decorationType argument")
			}
			container.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_DECORATION_TYPE", decoration)
		}
		val corner = sideSheet.sideSheetRoundedCornersPosition as Int?
		if (corner != null) {
			if (corner !in 0..2) {
				throw IllegalArgumentException("Invalid value for the roundedCornersPosition./ argument")
			}
			container.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_ROUNDED_CORNERS_POSITION", corner)
		}
		val radius = sideSheet.cornerRadius as Int?
		if (radius != null) {
			// Corner radius must lie in 0..16 inclusive.
			if (radius !in 0..16) {
				throw IllegalArgumentException("Invalid value for the cornerRadiusDp argument")
			}
			container.putExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP", radius)
		}
		val backgroundInteraction = sideSheet.backgroundInteractionEnabled as Boolean?
		if (backgroundInteraction != null) {
			// backgroundInteractionEnabled is inverted into the DISABLE extra, so true writes
			// false.
			container.putExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", !backgroundInteraction)
		}
		val builder = intent.build()
		val finalIntent = builder.intent
		// Headers are added to the built intent, after build, converted from the map into a Bundle
		// by BundleConverter.
		val headersMap = options.headers as Map<*, *>?
		if (headersMap != null) {
			finalIntent.putExtra("com.android.browser.headers", BundleConverter.fromMap(headersMap))
		}
		// An intent that already carries a package is returned as is, so none of the fallback
		// rules below override it.
		if (finalIntent.`package` != null) {
			return builder
		}
		if (contextPackageName != null) {
			finalIntent.setPackage(contextPackageName)
			return builder
		}
		// Without a session package, the options' fallback filter is handed to BrowserPackages;
		// the Boolean passed is false when prefersDefaultBrowser is true, and true otherwise,
		// including when it is null.
		val resolvedPackage = options.createFallbackFilter(context)
		if ((options.prefersDefaultBrowser as Boolean?) == true) {
			finalIntent.setPackage(BrowserPackages.selectPackage(context, false, resolvedPackage))
			return builder
		}
		finalIntent.setPackage(BrowserPackages.selectPackage(context, true, resolvedPackage))
		return builder
	}

	/**
	 * Reports a manifest load start to the DashMediaSource payload. On the first attempt only the
	 * dataSpec and the start time go into the event; on retries the data source's last URI,
	 * response headers, elapsed duration and bytes read are added.
	 */
	override fun onLoadStarted(data: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
		val sample = data as ParsingLoadable
		val tracker = payload as DashMediaSource
		val mediaTime: LoadEventInfo
		if (retryCount == 0) {
			mediaTime = LoadEventInfo(sample.dataSpec, elapsedRealtimeMs)
		} else {
			val chunk = sample.dataSource
			mediaTime = LoadEventInfo(
				sample.dataSpec,
				chunk.lastOpenedUri,
				chunk.lastResponseHeaders,
				elapsedRealtimeMs,
				loadDurationMs,
				chunk.bytesRead
			)
		}
		val payload = sample.type
		tracker.eventDispatcher.loadStarted(
			mediaTime, payload, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount
		)
	}

	/**
	 * Decides whether a freshly loaded manifest replaces the current one; if it does, records load
	 * timing and either processes it at once or first resolves the server clock offset.
	 */
	override fun onLoadCompleted(data: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long) {
		val sample = data as ParsingLoadable
		val tracker = payload as DashMediaSource
		val mediaTime = LoadEventInfo(
			sample.dataSpec,
			sample.dataSource.lastOpenedUri,
			sample.dataSource.lastResponseHeaders,
			elapsedRealtimeMs,
			loadDurationMs,
			sample.dataSource.bytesRead
		)
		tracker.eventDispatcher.loadCompleted(mediaTime, sample.type)
		val streamManifest = sample.result as DashManifest
		// base is the period count of the manifest being replaced, or 0 on the first load.
		val base = if (tracker.manifest == null) 0 else tracker.manifest!!.periods.size
		val firstPeriodStart = streamManifest.getPeriod(0).startMs
		// Count the periods of the previous manifest that start before the new first period.
		var skip = 0
		var index = 0
		// Example: old periods start at 0, 10000 and 20000 ms and the new first period at 10000,
		// so skip is 1, which later moves firstPeriodId forward by 1.
		while (index < base && tracker.manifest!!.getPeriod(index).startMs < firstPeriodStart) {
			skip++
			index++
		}
		var handled = false
		if (streamManifest.dynamic) {
			// A dynamic manifest must still hold every old period that was not skipped: 3 old
			// periods with skip 1 against a new manifest of 1 period gives 2 > 1, so it is
			// rejected as out of sync.
			if (base - skip > streamManifest.periods.size) {
				Logger.warn("DashMediaSource", "Loaded out of sync manifest")
				handled = true
			} else if (tracker.expiredManifestPublishTimeUs != -9223372036854775807L &&
				streamManifest.publishTimeMs * 1000L <= tracker.expiredManifestPublishTimeUs
			) {
				// Stale means the publish time, converted from ms to µs (5000 ms becomes
				// 5,000,000), is not later than the recorded expired publish time; the check is
				// skipped while that time holds the unset sentinel.
				Logger.warn(
					"DashMediaSource",
					"Loaded stale dynamic manifest: " + streamManifest.publishTimeMs + ", " + tracker.expiredManifestPublishTimeUs
				)
				handled = true
			} else {
				// An accepted dynamic manifest resets the stale retry counter.
				tracker.staleManifestReloadAttempt = 0
			}
			if (handled) {
				// The post-increment compares the old count: with a minimum retry count of 3,
				// counts 0, 1 and 2 schedule refreshes after 0, 1000 and 2000 ms, and the fourth
				// rejection sets a StaleManifestException instead. The delay never exceeds 5000
				// ms.
				if (tracker.staleManifestReloadAttempt++ < tracker.loadErrorPolicy.getMinimumLoadableRetryCount(sample.type)) {
					val delay = Math.min((tracker.staleManifestReloadAttempt - 1) * 1000, 5000)
					tracker.handler.postDelayed(tracker.refreshManifestRunnable, delay.toLong())
					return
				}
				tracker.manifestFatalError = StaleManifestException()
				return
			}
		}
		tracker.manifest = streamManifest
		// manifestLoadPending can stay true but never becomes true here, and it stays true only
		// for a dynamic manifest.
		tracker.manifestLoadPending = tracker.manifestLoadPending and streamManifest.dynamic
		tracker.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
		tracker.manifestLoadEndTimestampMs = elapsedRealtimeMs
		// Periods dropped from the front raise firstPeriodId by the skip count computed above.
		tracker.firstPeriodId += skip
		// The URI is replaced only when this load was for the current manifestUri, using the
		// manifest's own location or else the last URI the data source opened. The check and the
		// write happen under manifestUriLock, so a manifestUri changed elsewhere in the meantime
		// is not overwritten.
		synchronized(tracker.manifestUriLock) {
			if (sample.dataSpec.uri == tracker.manifestUri) {
				tracker.manifestUri = tracker.manifest!!.location ?: Assert.notNull(sample.dataSource.lastOpenedUri)
			}
		}
		// Static manifests, and dynamic ones once the elapsed-realtime offset is known, go
		// straight to processing; the rest must resolve the offset first.
		if (!tracker.manifest!!.dynamic || tracker.elapsedRealtimeOffsetMs != -9223372036854775807L) {
			tracker.processManifest(true)
		} else {
			val utcTiming: UtcTimingElement? = tracker.manifest!!.utcTiming
			if (utcTiming == null) {
				tracker.loadNtpTimeOffset()
			} else {
				val scheme = utcTiming.schemeIdUri
				// The direct schemes carry the server time in the element's value: the offset is
				// that parsed time minus the load end time, e.g. 1,000,000 − 400,000 = 600,000 ms.
				// A parse failure goes to the resolution error handler.
				if (Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")) {
					try {
						tracker.elapsedRealtimeOffsetMs =
							Util.parseXsDateTime(utcTiming.value) - tracker.manifestLoadEndTimestampMs
						tracker.processManifest(true)
					} catch (error: ParserException) {
						tracker.onUtcTimestampResolutionError(error)
					}
				} else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
					// HTTP schemes fetch the time over the network, parsing the response with an
					// Iso8601Parser or with ValueParser(9).
					tracker.resolveUtcTimingHttp(utcTiming, Iso8601Parser())
				} else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
					tracker.resolveUtcTimingHttp(utcTiming, ValueParser(9))
				} else if (Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
					// NTP schemes use loadNtpTimeOffset, the same as a manifest without a UTC
					// timing element.
					tracker.loadNtpTimeOffset()
				} else {
					// Any other scheme is reported as a resolution error, and this path does not
					// process the manifest.
					tracker.onUtcTimestampResolutionError(IOException("Unsupported UTC timing scheme"))
				}
			}
		}
	}

	val adsLoader: CryptoConfig?
		get() = null

	/**
	 * Hands the payload to the subscriber as a LocationResult, which may be null.
	 */
	override fun k(listener: Any?) {
		(listener as LocationSubscriber).onLocationResult(payload as LocationResult?)
	}

	val playerInfo: DrmSessionException
		get() = payload as DrmSessionException

	val widevineUuid: UUID
		get() = Constants.NIL_UUID

	val state: Int
		get() = 1

	/**
	 * Tries the named security providers in a fixed order, skipping any that are not installed,
	 * and returns the first instance the ProviderFactory payload creates. Every failure is caught,
	 * and only the first one is kept as the cause of the final GeneralSecurityException. That
	 * exception is also thrown, with a null cause, when none of the providers is installed.
	 */
	@Throws(GeneralSecurityException::class)
	override fun create(name: String?): Any {
		val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
		val providers: MutableList<Provider?> = ArrayList()
		for (i in 0 until 3) {
			val p = Security.getProvider(providerNames[i])
			if (p != null) {
				providers.add(p)
			}
		}
		var lastException: Exception? = null
		for (p in providers) {
			try {
				return (payload as ProviderFactory).newInstance(name, p)
			} catch (e: Exception) {
				if (lastException == null) {
					lastException = e
				}
			}
		}
		throw GeneralSecurityException("No good Provider found.", lastException)
	}

	fun canHandle(mode: String?): Boolean {
		return false
	}

	/**
	 * Classifies a manifest load failure and reports it to the DashMediaSource event dispatcher,
	 * marking it terminal when no retry follows.
	 */
	override fun onLoadError(
		data: Loadable?,
		elapsedRealtimeMs: Long,
		loadDurationMs: Long,
		failure: IOException?,
		retryCount: Int
	): LoadErrorAction {
		val sample = data as ParsingLoadable
		val tracker = payload as DashMediaSource
		val base = LoadEventInfo(
			sample.dataSpec,
			sample.dataSource.lastOpenedUri,
			sample.dataSource.lastResponseHeaders,
			elapsedRealtimeMs,
			loadDurationMs,
			sample.dataSource.bytesRead
		)
		var cause: Throwable? = failure
		var delay = -9223372036854775807L
		// Walk the cause chain; errors that cannot be fixed by retrying keep the unset delay.
		while (true) {
			if (cause == null) {
				// Reaching the end of the chain means no fatal cause was found, so the load
				// retries after min((retryCount − 1) × 1000, 5000) ms: retry 1 waits 0 ms, retry 3
				// waits 2000 ms, and retry 7 or later waits 5000 ms.
				delay = Math.min((retryCount - 1) * 1000, 5000).toLong()
				break
			}
			// Parse errors, missing files, cleartext refusals, unexpected loader errors and a
			// DataSourceException with reason 2008 stop the walk with the delay still unset; any
			// other throwable moves on to its cause.
			if (cause !is ParserException && cause !is FileNotFoundException &&
				cause !is CleartextNotPermittedException && cause !is UnexpectedLoaderException &&
				(cause !is DataSourceException || cause.reason != 2008)
			) {
				cause = cause.cause
				continue
			}
			break
		}
		// The unset delay maps to DONT_RETRY_FATAL; otherwise a LoadErrorAction carrying the
		// computed delay is returned.
		val outcome = if (delay == -9223372036854775807L) Loader.DONT_RETRY_FATAL else LoadErrorAction(0, delay, false)
		val terminal = !outcome.isRetry()
		tracker.eventDispatcher.loadError(base, sample.type, failure, terminal)
		return outcome
	}

	/**
	 * Logs the sink error and posts it only when the renderer's event dispatcher has a handler;
	 * without a handler the error is only logged.
	 */
	fun onAudioSinkError(error: Exception?) {
		Logger.error("MediaCodecAudioRenderer", "Audio sink error", error)
		val renderer = payload as MediaCodecAudioRenderer
		val listener = renderer.eventDispatcher
		val target = listener.handler as Handler?
		if (target != null) {
			target.post(AudioEventRunnable(listener, error, 8))
		}
	}

	/**
	 * Called once per sample stream wrapper; only the call that brings pendingPrepareCount down to
	 * 0 or below builds the track group array, and every earlier call returns straight away.
	 */
	fun finishPreparing() {
		val listener = payload as HlsMediaPeriod
		val remaining = listener.pendingPrepareCount - 1
		listener.pendingPrepareCount = remaining
		if (remaining > 0) {
			return
		}
		// Works in two passes: the first sums group counts to size the array, the second copies
		// the groups in wrapper order, e.g. wrappers with 2 and 3 groups fill indices 0–1 and 2–4
		// of a 5-slot array.
		var total = 0
		for (source in listener.sampleStreamWrappers) {
			source.assertPrepared()
			total += source.trackGroups.length
		}
		var group = arrayOfNulls<TrackGroup>(total)
		var idx = 0
		for (source in listener.sampleStreamWrappers) {
			source.assertPrepared()
			val n = source.trackGroups.length
			for (i in 0 until n) {
				source.assertPrepared()
				val trackGroup = source.trackGroups.get(i)
				group[idx++] = trackGroup
			}
		}
		listener.trackGroups = TrackGroupArray(*group)
		// onPrepared fires only after trackGroups has been assigned, so the callback sees the
		// merged array.
		listener.callback.onPrepared(listener)
	}

	fun onTextCues(cues: DrmEventDispatcher?) {}

	override fun toString(): String {
		return when (kind) {
			9 -> {
				// Starts with "1" and appends one status code per ConsentType in declaration
				// order, using UNSET's code for types that have no entry.
				val sb = StringBuilder("1")
				for (type in ConsentType.values()) {
					var status = (payload as EnumMap<ConsentType, ConsentSource>)[type]
					if (status == null) {
						status = ConsentSource.UNSET
					}
					sb.append(status.code)
				}
				sb.toString()
			}
			27 -> {
				val sb = StringBuilder()
				val headers = payload as Array<String>
				// Names sit at even indices and values at odd ones; pairs = size / 2 drops any
				// unmatched trailing name. ["Host", "a", "Accept", "b"] gives "Host: a\nAccept:
				// b\n".
				val pairs = headers.size / 2
				for (i in 0 until pairs) {
					sb.append(if (i * 2 >= 0 && 2 * i < headers.size) headers[i * 2] else null)
					sb.append(": ")
					val valueIndex = 2 * i + 1
					sb.append(if (valueIndex >= 0 && valueIndex < headers.size) headers[valueIndex] else null)
					sb.append("\n")
				}
				sb.toString()
			}
			else -> super.toString()
		}
	}

	/**
	 * Sends the PendingIntent payload to the location service in one binder call, writing the
	 * intent first and the callback binder second; that write order is the parcel layout the
	 * receiving side reads. A null PendingIntent fails the precondition before any parcel is
	 * obtained.
	 */
	override fun u(client: Any?, taskSource: Any?) {
		val source = taskSource as TaskCompletionSource<*>?
		val baseClient: BaseClient = client as LocationClient
		val callback = StatusCallback(source)
		val pendingIntent = payload as PendingIntent?
		Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.")
		val binder = StatusCallbackBinder(callback)
		val service: BaseProxy = baseClient.getService() as LocationService
		val parcel = service.obtainParcel()
		ParcelWriter.writeParcelable(parcel, pendingIntent)
		parcel.writeStrongBinder(binder)
		service.transact(69, parcel)
	}

	/**
	 * Delegates to the DashMediaSource payload; the released flag is not used.
	 */
	override fun onLoadCanceled(data: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
		val sample = data as ParsingLoadable
		(payload as DashMediaSource).onManifestLoadCanceled(sample, elapsedRealtimeMs, loadDurationMs)
	}

	/**
	 * Runs on the worker thread. If the session has expired at the current wall-clock time, it
	 * marks a new session as due and starts it at once only when the process is in the foreground.
	 * Otherwise newSession stays set, so the next onActivityResumed starts the session.
	 */
	fun checkForegroundSession() {
		val delegate = payload as SessionController
		delegate.checkOnWorkerThread()
		val manager = delegate.service as MeasurementService
		var internalId = manager.persistedConfig
		MeasurementService.checkState(internalId)
		if (internalId.isSessionExpired(System.currentTimeMillis())) {
			internalId = manager.persistedConfig
			MeasurementService.checkState(internalId)
			internalId.newSession.set(true)
			val processInfo = ActivityManager.RunningAppProcessInfo()
			ActivityManager.getMyMemoryState(processInfo)
			// 100 is the foreground importance level.
			if (processInfo.importance == 100) {
				val logger = manager.logger
				MeasurementService.checkLogger(logger)
				logger.verbose.log("Detected application was in foreground")
				val timestamp = System.currentTimeMillis()
				var realtime = 0L
				// realtime stays 0 unless the SESSION_REALTIME flag is on, and it is only
				// forwarded as startSession's second argument.
				if (manager.config.getBoolean(null, Flags.SESSION_REALTIME)) {
					realtime = SystemClock.elapsedRealtime()
				}
				startSession(timestamp, realtime)
			}
		}
	}

	/**
	 * Needs a MeasurementService payload, unlike the session methods, which need a
	 * SessionController.
	 */
	val isDebugLogging: Boolean
		get() {
			val logger = (payload as MeasurementService).logger
			MeasurementService.checkLogger(logger)
			return Log.isLoggable(logger.logTag, Log.DEBUG)
		}

	/**
	 * Called with the resume time. An expired session sets newSession and resets the session
	 * state, and the expiry check runs before lastActivityTime is overwritten with
	 * activityStartTime. A session then starts whenever newSession is set, which includes a flag
	 * left set by checkForegroundSession.
	 */
	fun onActivityResumed(activityStartTime: Long, sessionId: Long) {
		val delegate = payload as SessionController
		delegate.checkOnWorkerThread()
		delegate.checkInitialized()
		val manager = delegate.service as MeasurementService
		var internalId = manager.persistedConfig
		MeasurementService.checkState(internalId)
		val expired = internalId.isSessionExpired(activityStartTime)
		internalId = manager.persistedConfig
		if (expired) {
			MeasurementService.checkState(internalId)
			internalId.newSession.set(true)
			manager.sessionState().reset()
		}
		MeasurementService.checkState(internalId)
		internalId.lastActivityTime.set(activityStartTime)
		if (internalId.newSession.get()) {
			startSession(activityStartTime, sessionId)
		}
	}

	/**
	 * Counter behind enqueue, read and written only inside that synchronized method.
	 */
	private var lastId = 0L

	/** Kind 21: numbers a camera frame's event in the order enqueued and stamps it with the clock's time. */
	@Synchronized
	fun enqueue(event: Event) {
		// The pre-increment makes the first event's id 1, and ids within one Dispatcher never
		// repeat.
		event.setLongField(0, ++lastId)
		event.setLongField(1, (payload as TimeSource).now())
	}

	/**
	 * Maps an integer code onto a consent source and stores it; any code other than -30, -20, -10,
	 * 0 and 30 stores UNSET.
	 */
	fun setConsentFromCode(type: ConsentType, code: Int) {
		val status = when (code) {
			-30 -> ConsentSource.TCF
			-20 -> ConsentSource.API
			-10 -> ConsentSource.MANIFEST
			0 -> ConsentSource.API
			30 -> ConsentSource.INITIALIZATION
			else -> ConsentSource.UNSET
		}
		(payload as EnumMap<ConsentType, ConsentSource>)[type] = status
	}

	companion object {
		@JvmField
		var instance: Dispatcher? = null

		/**
		 * Registers a Pigeon video event channel and returns a kind-6 Dispatcher wrapping the same
		 * EventSinkHolder given to the stream handler, so both share one holder. An empty
		 * instanceName uses the bare channel name, and "abc" appends ".abc".
		 */
		@JvmStatic
		fun create(messenger: BinaryMessenger, instanceName: String): Dispatcher {
			val adapter = EventSinkHolder(24)
			val channel = StreamHandlerAdapter(adapter, 14)
			val channelName = if (instanceName.isNotEmpty())
				"dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents." + instanceName
			else
				"dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents"
			val channelSetup = PigeonStreamHandler(channel)
			val binaryMessenger = EventChannel(messenger, channelName, PigeonCodec.INSTANCE)
			binaryMessenger.setStreamHandler(channelSetup)
			return Dispatcher(adapter, 6)
		}

		/**
		 * Turns a decoded argument map into CustomTabsOptions, or returns null for a null map.
		 * Integers arrive as Long and are narrowed with toInt; absent keys and absent nested maps
		 * leave fields null, which buildCustomTabsIntent then skips. Values are not range-checked
		 * here, and a value of the wrong type throws ClassCastException at its cast.
		 */
		@JvmStatic
		fun parseCustomTabsArgs(args: Map<*, *>?): CustomTabsOptions? {
			if (args == null) {
				return null
			}
			val colorSchemesArg = args["colorSchemes"] as Map<*, *>?
			var colorScheme: Int? = null
			var lightColorParams: ColorSchemeParams? = null
			var darkColorParams: ColorSchemeParams? = null
			var systemColorParams: ColorSchemeParams? = null
			if (colorSchemesArg != null) {
				val colorSchemeIntArg = colorSchemesArg["colorScheme"] as Long?
				colorScheme = colorSchemeIntArg?.toInt()
				lightColorParams = com.bumptech.glide.e_2.createColorSchemeParams(colorSchemesArg["lightParams"] as Map<*, *>?)
				darkColorParams = com.bumptech.glide.e_2.createColorSchemeParams(colorSchemesArg["darkParams"] as Map<*, *>?)
				systemColorParams = com.bumptech.glide.e_2.createColorSchemeParams(colorSchemesArg["defaultParams"] as Map<*, *>?)
			}
			val colors = ColorSchemes(
				colorScheme,
				lightColorParams,
				darkColorParams,
				systemColorParams
			)
			val urlBarHidingEnabled = args["urlBarHidingEnabled"] as Boolean?
			val shareStateArg = args["shareState"] as Long?
			val shareState = shareStateArg?.toInt()
			val showTitle = args["showTitle"] as Boolean?
			val instantAppsEnabled = args["instantAppsEnabled"] as Boolean?
			val bookmarksButtonEnabled = args["bookmarksButtonEnabled"] as Boolean?
			val downloadButtonEnabled = args["downloadButtonEnabled"] as Boolean?
			val shareIdentityEnabled = args["shareIdentityEnabled"] as Boolean?
			val closeButtonArg = args["closeButton"] as Map<*, *>?
			var closeButtonIcon: String? = null
			var closeButtonPosition: Int? = null
			if (closeButtonArg != null) {
				closeButtonIcon = closeButtonArg["icon"] as String?
				closeButtonPosition = (closeButtonArg["position"] as Long?)?.toInt()
			}
			val closeButton = G8(closeButtonIcon, closeButtonPosition)
			val animationsArg = args["animations"] as Map<*, *>?
			var startEnter: String? = null
			var startExit: String? = null
			var endEnter: String? = null
			var endExit: String? = null
			if (animationsArg != null) {
				startEnter = animationsArg["startEnter"] as String?
				startExit = animationsArg["startExit"] as String?
				endEnter = animationsArg["endEnter"] as String?
				endExit = animationsArg["endExit"] as String?
			}
			val animations = com.google.android.gms.internal.firebase_auth_api.i0_2(
				1,
				startEnter,
				startExit,
				endEnter,
				endExit
			)
			val browserArg = args["browser"] as Map<*, *>?
			var preferExternalBrowser: Boolean? = null
			var preferDefaultBrowser: Boolean? = null
			var fallbackCustomTabsRaw: List<*>? = null
			var headers: Map<*, *>? = null
			var sessionPackageName: String? = null
			if (browserArg != null) {
				preferExternalBrowser = browserArg["prefersExternalBrowser"] as Boolean?
				preferDefaultBrowser = browserArg["prefersDefaultBrowser"] as Boolean?
				fallbackCustomTabsRaw = browserArg["fallbackCustomTabs"] as List<*>?
				headers = browserArg["headers"] as Map<*, *>?
				sessionPackageName = browserArg["sessionPackageName"] as String?
			}
			// The fallback list becomes a set, so duplicate package names collapse into one.
			val fallbackCustomTabs = fallbackCustomTabsRaw?.toSet()
			val chrome = BrowserOptions(
				preferExternalBrowser,
				preferDefaultBrowser,
				fallbackCustomTabs,
				headers,
				sessionPackageName,
				11
			)
			val sideSheetArg = args["partial"] as Map<*, *>?
			var sheetHeight: Double? = null
			var heightResizeBehavior: Int? = null
			var sheetWidth: Double? = null
			var breakpointDp: Double? = null
			var maximizationEnabled: Boolean? = null
			var sheetPosition: Int? = null
			var decoration: Int? = null
			var cornerPosition: Int? = null
			var cornerRadius: Int? = null
			var backgroundInteractionEnabled: Boolean? = null
			if (sideSheetArg != null) {
				sheetHeight = sideSheetArg["initialHeight"] as Double?
				val activityHeightResizeBehavior = sideSheetArg["activityHeightResizeBehavior"] as Long?
				heightResizeBehavior = (sideSheetArg["activityHeightResizeBehavior"] as Long?)?.toInt()
				sheetWidth = sideSheetArg["initialWidth"] as Double?
				breakpointDp = sideSheetArg["activitySideSheetBreakpoint"] as Double?
				maximizationEnabled = sideSheetArg["activitySideSheetMaximizationEnabled"] as Boolean?
				sheetPosition = (sideSheetArg["activitySideSheetPosition"] as Long?)?.toInt()
				decoration = (sideSheetArg["activitySideSheetDecorationType"] as Long?)?.toInt()
				cornerPosition = (sideSheetArg["activitySideSheetRoundedCornersPosition"] as Long?)?.toInt()
				backgroundInteractionEnabled = sideSheetArg["backgroundInteractionEnabled"] as Boolean?
				cornerRadius = (sideSheetArg["cornerRadius"] as Long?)?.toInt()
			}
			// PartialTabOptions is filled field by field, while the other option objects are built
			// through their constructors.
			val partial = PartialTabOptions()
			partial.initialHeight = sheetHeight
			partial.activityHeightResizeBehavior = heightResizeBehavior
			partial.initialWidth = sheetWidth
			partial.sideSheetBreakpoint = breakpointDp
			partial.sideSheetMaximizationEnabled = maximizationEnabled
			partial.sideSheetPosition = sheetPosition
			partial.sideSheetDecorationType = decoration
			partial.sideSheetRoundedCornersPosition = cornerPosition
			partial.cornerRadius = cornerRadius
			partial.backgroundInteractionEnabled = backgroundInteractionEnabled
			val options = CustomTabsOptions(0)
			options.colorSchemes = colors
			options.urlBarHidingEnabled = urlBarHidingEnabled
			options.shareState = shareState
			options.showTitle = showTitle
			options.instantAppsEnabled = instantAppsEnabled
			options.bookmarksButtonEnabled = bookmarksButtonEnabled
			options.downloadButtonEnabled = downloadButtonEnabled
			options.shareIdentityEnabled = shareIdentityEnabled
			options.closeButton = closeButton
			options.animations = animations
			options.browser = chrome
			options.partial = partial
			return options
		}
	}
}

/*
 * Wraps one native NSDK instance in a Closeable Kotlin object. Each constructor loads the two
 * native libraries and asks native code for an instance handle by one of three routes: a
 * configuration object, a config file path, or trimmed credentials with defaults. A zero handle
 * makes the constructor throw. Only after a nonzero handle exists are the fourteen feature
 * sessions built, and each one is given that same handle. Properties and setters forward to native
 * calls with the current handle, and close destroys every feature session before the instance
 * itself, then zeroes the handle.
 */
package com.elnorix.nsdk

import com.elnorix.nsdk.awareness.semantics.SemanticsSession
import com.elnorix.nsdk.depth.DepthSession
import com.elnorix.nsdk.logging.LogLevel
import com.elnorix.nsdk.logging.Logging
import com.elnorix.nsdk.mapping.DeviceMappingSession
import com.elnorix.nsdk.mapping.MappingStorageSession
import com.elnorix.nsdk.mesh.MeshDownloaderSession
import com.elnorix.nsdk.mesh.MeshingSession
import com.elnorix.nsdk.objectdetection.ObjectDetectionSession
import com.elnorix.nsdk.recording.RecordingExporter
import com.elnorix.nsdk.scanning.ScanningSession
import com.elnorix.nsdk.sites.SitesSession
import com.elnorix.nsdk.vps.VPSCoverageSession
import com.elnorix.nsdk.vps.VPSSession
import com.elnorix.nsdk.vps2.VPS2Session
import com.elnorix.nsdk.wps.WPSSession

import java.io.Closeable

class NSDKSession : Closeable {
    /**
     * Native instance handle. Zero means it was never created or has been closed, and every getter
     * and setter passes it to native code as it is.
     */
    private var handle: Long = 0L
    private external fun createFromConfig(configuration: NsdkConfiguration.Configuration, pathConfig: PathConfig?): Long
    private external fun createFromFile(configFilePath: String, callback: NsdkLogCallback?): Long
    private external fun createWithDefaults(apiKey: String, geoAuthToken: String, useDebugModeByDefault: Boolean, pathConfig: PathConfig?, callback: NsdkLogCallback?): Long
    private external fun destroy(handle: Long)
    private external fun getRequestedDataFormats(handle: Long): Int
    private external fun getVersion(handle: Long): String
    private external fun nativeGetAccessAuthInfo(handle: Long): AuthInfo
    private external fun nativeGetRefreshAuthInfo(handle: Long): AuthInfo
    private external fun nativeIsAuthorized(handle: Long): Boolean
    private external fun nativeSendFrame(handle: Long, frameData: FrameData, screenOrientation: Int, trackingState: Int)
    private external fun nativeSetAccessToken(handle: Long, token: String)
    private external fun nativeSetRefreshToken(handle: Long, token: String)
    private external fun setAgeLevel(handle: Long, ageLevel: Int)
    constructor(
        accessToken: String,
        refreshToken: String,
        debugMode: Boolean = false,
        pathConfig: PathConfig? = null,
        callback: NsdkLogCallback? = null
    )  { initializeWithDefaults(accessToken, refreshToken, debugMode, pathConfig, callback) }
    constructor(configFilePath: String, callback: NsdkLogCallback? = null) { initializeFromFile(configFilePath, callback) }
    constructor(config: NsdkConfiguration.Configuration, pathConfig: PathConfig? = null) { initializeFromConfig(config, pathConfig) }

    /**
     * Kotlin runs property initializers before a secondary constructor's body, so this exists
     * before any initialize method runs.
     */
    private val logging = Logging()
    /**
     * These are assigned only in initializeFeatureSessions, which runs after the nonzero-handle
     * check. A constructor that throws never returns an object with them unset.
     */
    lateinit var vps: VPSSession
    lateinit var vps2: VPS2Session
    lateinit var vpsCoverage: VPSCoverageSession
    lateinit var wps: WPSSession
    lateinit var mapping: DeviceMappingSession
    lateinit var mapStore: MappingStorageSession
    lateinit var meshDownload: MeshDownloaderSession
    lateinit var scanning: ScanningSession
    lateinit var recordingExporter: RecordingExporter
    lateinit var meshingSession: MeshingSession
    lateinit var objectDetection: ObjectDetectionSession
    lateinit var semantics: SemanticsSession
    lateinit var depthSession: DepthSession
    lateinit var sites: SitesSession

    /**
     * Each read makes a fresh native call, so the value reflects the latest setAccessToken or
     * setRefreshToken.
     */
    val accessAuthInfo: AuthInfo
        get() = nativeGetAccessAuthInfo(handle)

    val refreshAuthInfo: AuthInfo
        get() = nativeGetRefreshAuthInfo(handle)

    val requestedDataFormats: Int
        get() = getRequestedDataFormats(handle)

    val version: String
        get() = getVersion(handle)

    val isAuthorized: Boolean
        get() = nativeIsAuthorized(handle)

    /**
     * The handle is a Long passed by value, so each feature session keeps the value it had at
     * construction. Zeroing handle in close does not reach them.
     */
    private fun initializeFeatureSessions() {
        this.vps = VPSSession(handle)
        this.vps2 = VPS2Session(handle)
        this.vpsCoverage = VPSCoverageSession(handle)
        this.wps = WPSSession(handle)
        this.mapping = DeviceMappingSession(handle)
        this.mapStore = MappingStorageSession(handle)
        this.meshDownload = MeshDownloaderSession(handle)
        this.scanning = ScanningSession(handle)
        this.recordingExporter = RecordingExporter(handle)
        this.meshingSession = MeshingSession(handle)
        this.objectDetection = ObjectDetectionSession(handle)
        this.semantics = SemanticsSession(handle)
        this.depthSession = DepthSession(handle)
        this.sites = SitesSession(handle)
    }

    private fun initializeFromConfig(configuration: NsdkConfiguration.Configuration, pathConfig: PathConfig?) {
        // External functions need their native code loaded before their first call, so both loads
        // come before createFromConfig.
        System.loadLibrary("main")
        System.loadLibrary("LightshipARDK")
        this.handle = createFromConfig(configuration, pathConfig)
        // Zero is the native failure signal. Throwing here stops feature sessions from being built
        // around an invalid handle.
        if (this.handle == 0L) {
            throw IllegalStateException("NSDK not initialized from config")
        }
        initializeFeatureSessions()
    }

    private fun initializeFromFile(configFilePath: String, callback: NsdkLogCallback?) {
        System.loadLibrary("main")
        System.loadLibrary("LightshipARDK")
        this.handle = createFromFile(configFilePath, callback)
        if (this.handle == 0L) {
            throw IllegalStateException("NSDK not initialized from file")
        }
        initializeFeatureSessions()
    }

    private fun initializeWithDefaults(apiKey: String, geoAuthToken: String, useDebugModeByDefault: Boolean,
                                       pathConfig: PathConfig?, callback: NsdkLogCallback?) {
        System.loadLibrary("main")
        System.loadLibrary("LightshipARDK")
        // Trimming removes surrounding whitespace before the values reach native code, so a pasted
        // "  key\n" is sent as "key".
        this.handle = createWithDefaults(apiKey.trim(), geoAuthToken.trim(), useDebugModeByDefault, pathConfig, callback)
        if (this.handle == 0L) {
            throw IllegalStateException("NSDK not initialized")
        }
        initializeFeatureSessions()
    }

    /**
     * Feature sessions are destroyed before the instance they share. Any exception is printed and
     * swallowed. Because the handle reset comes last in the try block, an exception partway
     * through leaves handle nonzero and the later sessions not destroyed.
     */
    override fun close() {
        try {
            vps.destroy()
            vps2.destroy()
            vpsCoverage.destroy()
            wps.destroy()
            mapping.destroy()
            mapStore.destroy()
            meshDownload.destroy()
            scanning.destroy()
            recordingExporter.destroy()
            meshingSession.destroy()
            objectDetection.destroy()
            semantics.destroy()
            depthSession.destroy()
            sites.destroy()
            destroy(this.handle)
            // A closed session hands native code no stale handle.
            this.handle = 0L
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendFrame(frameData: FrameData) {
        // Enum ordinals are sent as the integer codes, so reordering the ScreenOrientation or
        // TrackingState entries changes what native code receives.
        nativeSendFrame(this.handle, frameData, frameData.screenOrientation.ordinal, frameData.trackingState.ordinal)
    }

    fun setAccessToken(token: String) {
        nativeSetAccessToken(this.handle, token)
    }

    fun setAgeLevel(ageLevel: AgeLevel) {
        // This sends the enum's value field, not its ordinal, so reordering AgeLevel entries does
        // not change the code sent.
        setAgeLevel(this.handle, ageLevel.value)
    }

    /**
     * The logging level methods all pass this session's handle, so each setting applies to this
     * native instance.
     */
    fun setCallbackLogLevel(level: LogLevel) {
        logging.setCallbackLogLevel(this.handle, level)
    }

    fun setFileLogLevel(level: LogLevel) {
        logging.setFileLogLevel(this.handle, level)
    }

    fun setRefreshToken(token: String) {
        nativeSetRefreshToken(this.handle, token)
    }

    fun setStdoutLogLevel(level: LogLevel) {
        logging.setStdoutLogLevel(this.handle, level)
    }
}

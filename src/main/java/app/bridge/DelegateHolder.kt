/*
 * Wraps one untyped delegate object and serves many unrelated interfaces by casting that delegate
 * to whatever type each method needs. The constructor that was used decides the delegate, so only
 * the methods that match its runtime type can run, and the others throw ClassCastException. The
 * work covers several areas: byte reading from an InputStream, stream-to-file copying through a
 * pooled buffer, and moving a display listener between Flutter renderers. It also registers
 * platform method channels, maps cursor names to system pointer icons, builds WorkManager Data,
 * dismisses in-app messages and forwards observer callbacks. Shared state is the delegate field,
 * the static CursorController.cursorTypes map and the companion's instance slot.
 */
package app.bridge

import accessibility.ViewCommand

import callbacks.DismissCallbacks

import calls.CallHandler

import components.Component
import components.DependencySource

import core.BufferPool
import core.Config
import core.ConfigDefaults
import core.ConfigSource
import core.Monitor

import io.flutter.plugin.common.BinaryMessenger

import display.DisplayLog
import display.MessageDismisser

import embedding.CursorTypeMap
import embedding.HostView
import embedding.RenderSurfaceHooks
import embedding.RenderSurfaceState

import encoding.DataEncoder
import encoding.EncodeOptions

import factories.InstanceFactory

import files.ChannelSource

import functions.UnaryFunction

import futures.AsyncTransform
import futures.ImmediateResult

import handlers.DefaultHandler

import imagedecoder.HeaderDecodedListener

import decoding.DecodeOptions

import io.flutter.embedding.engine.renderer.FlutterRenderer

import loaders.ConversionSpec
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.SpecLoader

import localization.LocalizationHelper

import messages.DismissType

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec

import modules.ComponentModule

import mouse.CursorViewDelegate

import observers.ForwardingObserver

import pager.CursorController
import pager.PagerAccessibility

import parsing.ByteReader
import parsing.EndOfStreamException

import androidx.work.Data

import presenter.DismissTask

import providers.InstanceProvider

import quirks.DeviceQuirkSet

import reactive.ResultObserver

import refs.ReleasableRefs

import resources.Releasable

import scheduling.TaskRunner

import scopes.Scope
import scopes.ScopedFunction


import androidx.core.os.HandlerCompat

import transforms.Transform

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.PointerIcon
import android.view.View
import android.window.BackEvent

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.lifecycle.E_2
import androidx.viewpager2.widget.ViewPager2

import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicInteger

open class DelegateHolder : RenderSurfaceHooks, ResultObserver, ChannelSource, ConfigSource, AsyncTransform,
  ScopedFunction, LoaderFactory, DataEncoder, ViewCommand, InstanceFactory, ByteReader, MessageDismisser {

  companion object {
    /**
     * Volatile so a value written on one thread is visible to readers on other threads; this class
     * itself never assigns it.
     */
    @Volatile
    @JvmField
    var instance: DelegateHolder? = null

    /**
     * Turns a predictive back gesture into a three-key map for a platform channel. touchOffset
     * becomes null when either coordinate is NaN, so touch (12.5, NaN) gives null rather than a
     * half-valid pair.
     */
    @JvmStatic
    fun backEventToMap(backEvent: BackEvent): HashMap<String, Any?> {
      // The initial capacity of 3 matches the three keys written below.
      val map: HashMap<String, Any?> = HashMap(3)

      val touchX: Float = backEvent.touchX
      val touchY: Float = backEvent.touchY

      map["touchOffset"] = if (touchX.isNaN() || touchY.isNaN()) null else listOf(touchX, touchY)
      map["progress"] = backEvent.progress
      map["swipeEdge"] = backEvent.swipeEdge

      return map
    }
  }

  /**
   * The single object that every interface method casts; its runtime type must match the method
   * being called.
   */
  @JvmField
  var delegate: Any? = null

  constructor(delegate: Any?) {
    this.delegate = delegate
  }

  /**
   * Chooses a fresh delegate by number, and any number not listed gives an empty HashSet. For
   * example, 11 gives an AtomicInteger at 0, and 27 gives the empty LinkedHashMap that putValue
   * and createRequest require.
   */
  constructor(kind: Int) {
    when (kind) {
      2 -> delegate = DeviceQuirkSet.current.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
        as ExtraSupportedSurfaceCombinationsQuirk
      8 -> {
        val lock = Any()
        delegate = Monitor(lock)
      }
      9 -> {
        delegate = E_2()
        HashMap<Any?, Any?>()
      }
      11 -> delegate = AtomicInteger(0)
      14 -> delegate = ConversionSpec(7)
      27 -> delegate = LinkedHashMap<String, Any?>()
      // createAsync makes a main-looper handler whose messages are asynchronous, so they are not
      // held back by synchronization barriers.
      29 -> delegate = HandlerCompat.createAsync(Looper.getMainLooper())
      else -> delegate = HashSet<Any?>()
    }
  }

  // Registers a handler on one of the flutter platform channels; only the back gesture channel is kept.
  constructor(messenger: BinaryMessenger, kind: Int) {
    // Kinds 20 and 21 pass this holder into the handler and leave delegate null; every other kind
    // stores the channel as the delegate.
    when (kind) {
      20 -> {
        val handler = CallHandler(this, 3)
        MethodChannel(messenger, "flutter/mousecursor", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(handler)
      }
      21 -> {
        val handler = CallHandler(this, 10)
        MethodChannel(messenger, "flutter/sensitivecontent", StandardMethodCodec.INSTANCE, null).setMethodCallHandler(handler)
      }
      else -> {
        val handler = DefaultHandler(12)
        val channel = MethodChannel(messenger, "flutter/backgesture", StandardMethodCodec.INSTANCE, null)
        delegate = channel
        channel.setMethodCallHandler(handler)
      }
    }
  }

  /**
   * Leaves delegate null, so it must be assigned before any method that casts it is called.
   */
  constructor()

  // Primitive arrays are stored as boxed arrays; any other unsupported type is rejected.
  fun putValue(value: Any?, key: String) {
    @Suppress("UNCHECKED_CAST")
    val values = delegate as LinkedHashMap<String, Any?>
    var converted: Any? = value
    if (value != null) {
      val valueType = value::class
      converted = when (valueType) {
        Boolean::class, Byte::class, Int::class, Long::class, Float::class, Double::class, String::class,
        Array<Boolean>::class, Array<Byte>::class, Array<Int>::class, Array<Long>::class,
        Array<Float>::class, Array<Double>::class, Array<String>::class -> value
        BooleanArray::class -> (value as BooleanArray).toTypedArray()
        ByteArray::class -> (value as ByteArray).toTypedArray()
        IntArray::class -> (value as IntArray).toTypedArray()
        LongArray::class -> (value as LongArray).toTypedArray()
        FloatArray::class -> (value as FloatArray).toTypedArray()
        DoubleArray::class -> (value as DoubleArray).toTypedArray()
        else -> throw IllegalArgumentException("Key $key has invalid type $valueType")
      }
    }
    values[key] = converted
  }

  /**
   * Entries are added one at a time, so an invalid value throws partway through and leaves earlier
   * entries already stored.
   */
  fun putAllValues(values: HashMap<String, Any?>) {
    for (entry in values.entries) {
      putValue(entry.value, entry.key)
    }
  }

  /**
   * dispose, onSuccess and onError all read downstream anew on each call and pass the call
   * straight through.
   */
  override fun dispose() {
    ((delegate as ForwardingObserver).downstream as ResultObserver).dispose()
  }

  override fun onSuccess(obj: Any?) {
    ((delegate as ForwardingObserver).downstream as ResultObserver).onSuccess(obj)
  }

  override fun onError(error: Throwable) {
    ((delegate as ForwardingObserver).downstream as ResultObserver).onError(error)
  }

  /**
   * The observer is attached to the ForwardingObserver delegate through ReleasableRefs rather than
   * kept in this holder.
   */
  override fun subscribe(observer: Releasable) {
    ReleasableRefs.attach(delegate as ForwardingObserver, observer)
  }

  /**
   * Wraps the Transform's synchronous result in an already-completed future; a null result maps to
   * the shared NULL_RESULT instead of a new wrapper.
   */
  override fun apply(arg: Any?): ListenableFuture<*> {
    val result = (delegate as Transform).apply(arg)
    if (result == null) {
      return ImmediateResult.NULL_RESULT
    }
    return ImmediateResult(result, 0)
  }

  /**
   * Reads seven fields from the module and passes them in a different order: the four providers,
   * then the two sources, then the task runner.
   */
  override fun create(): Any {
    val module = delegate as ComponentModule
    val firstProvider = module.firstProvider as InstanceProvider
    val firstSource = module.firstSource as DependencySource
    val secondSource = module.secondSource as DependencySource
    val secondProvider = module.secondProvider as InstanceProvider
    val thirdProvider = module.thirdProvider as InstanceProvider
    val fourthProvider = module.fourthProvider as InstanceProvider
    val taskRunner = module.taskRunner as TaskRunner
    return Component(firstProvider, secondProvider, thirdProvider, fourthProvider, firstSource, secondSource, taskRunner)
  }

  /**
   * getStatSize returns -1 when the descriptor is not a regular file. The descriptor is closed
   * before the throw so it is not left open; otherwise the returned channel belongs to a stream
   * that closes the descriptor when it is closed.
   */
  override fun getChannel(): FileChannel {
    val descriptor = delegate as ParcelFileDescriptor
    if (descriptor.statSize == -1L) {
      descriptor.close()
      throw IllegalArgumentException("Not a file: $descriptor")
    }
    return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
  }

  /**
   * Does not touch delegate, so it works whichever constructor was used.
   */
  override fun getEmptyResult(): Config {
    return ConfigDefaults.DEFAULT
  }

  override fun invokeWith(scope: Scope): Any? {
    return (delegate as UnaryFunction).invoke(scope)
  }

  /**
   * The registry argument is not consulted; the loader comes only from the ConversionSpec
   * delegate, such as ConversionSpec(7) from kind 14.
   */
  override fun build(registry: LoaderRegistry): Loader {
    return SpecLoader(delegate as ConversionSpec, 1)
  }

  /**
   * Requires the LinkedHashMap delegate filled through putValue.
   */
  fun createRequest(): Data {
    @Suppress("UNCHECKED_CAST")
    val payload = Data(delegate as LinkedHashMap<String, Any?>)
    // The serialized bytes are discarded; only the call's side effects, such as any exception it
    // raises, reach the caller.
    Data.toByteArrayInternal(payload)
    return payload
  }

  /**
   * The target index comes from the view passed in, but the move is applied to the delegate's
   * pager. Current item 3 gives 4. The move happens only while user input is enabled, yet true is
   * returned either way.
   */
  override fun performNextPage(viewPager: View): Boolean {
    val nextItem: Int = (viewPager as ViewPager2).currentItem + 1
    val pager = (delegate as PagerAccessibility).pager as ViewPager2
    if (pager.mUserInputEnabled) {
      pager.b(nextItem)
    }
    return true
  }

  /**
   * The listener hears AUTO only when a message is showing and a listener is set. Both fields are
   * then cleared, so a second call removes the view again but does not notify anyone.
   */
  override fun dismissMessage() {
    val task = delegate as DismissTask
    val display = task.display
    val hasMessage: Boolean = display.inAppMessage != null
    val listener = display.dismissListener
    if (hasMessage && listener != null) {
      (listener as DismissCallbacks).onDismiss(DismissType.AUTO)
    }
    val activity = task.activity
    val currentDisplay = task.display
    DisplayLog.debug("Dismissing fiam")
    currentDisplay.removeDisplayedView(activity)
    currentDisplay.inAppMessage = null
    currentDisplay.dismissListener = null
  }

  /**
   * Loops because InputStream.read may return fewer bytes than asked for. With count 10, reads of
   * 4 and then 6 return 10; if the stream ends after 4, 4 is returned. It throws only when end of
   * stream comes before any byte, and count 0 returns 0 without reading.
   */
  override fun readFully(buffer: ByteArray, count: Int): Int {
    var length: Int = 0
    var read: Int = 0

    while (true) {
      if (length >= count) {
        break
      }
      read = (delegate as InputStream).read(buffer, length, count - length)
      if (read == -1) {
        break
      }
      length += read
    }
    if (length == 0 && read == -1) {
      throw EndOfStreamException()
    } else {
      return length
    }
  }

  /**
   * InputStream.read yields 0..255 or -1 at end, so the byte always fits in a Short without a
   * sign.
   */
  override fun readUnsignedByte(): Short {
    val read = (delegate as InputStream).read()
    if (read == -1) {
      throw EndOfStreamException()
    } else {
      return read.toShort()
    }
  }

  // Big-endian: high byte first.
  override fun readUnsignedShort(): Int {
    val high = readUnsignedByte()
    val low = readUnsignedByte()
    // Bytes 0x01 then 0x02 give (1 shl 8) or 2 = 258.
    return (high.toInt() shl 8) or low.toInt()
  }

  /**
   * InputStream.skip may return 0 without being at end, so a single read() tells a stall from end
   * of stream, and each byte read counts as one skipped. Negative counts return 0. Skipping 10 on
   * a 6-byte stream returns 6.
   */
  override fun skip(byteCount: Long): Long {
    var remaining = byteCount
    if (remaining < 0) {
      return 0
    }
    val total = remaining
    while (remaining > 0) {
      val inputStream = (delegate as InputStream)
      val skip = inputStream.skip(remaining)
      if (skip > 0) {
        remaining -= skip
      } else {
        if (inputStream.read() == -1) {
          break
        }
        remaining--
      }
    }
    return total - remaining
  }

  /**
   * Alpha 0 keeps the view laid out but invisible. Dropping the renderer means a later onResume
   * has nothing to reattach the listener to.
   */
  override fun hide() {
    val state = delegate as RenderSurfaceState
    state.view.setAlpha(0.0f)
    val renderer = state.renderer
    if (renderer != null) {
      renderer.removeIsDisplayingFlutterUiListener(state.displayListener)
    }
    state.renderer = null
  }

  /**
   * The listener is only removed from the old renderer here; onResume is what attaches it to the
   * new one.
   */
  override fun replaceListener(renderer: FlutterRenderer) {
    val state = delegate as RenderSurfaceState
    val previous = state.renderer
    if (previous != null) {
      previous.removeIsDisplayingFlutterUiListener(state.displayListener)
    }
    state.renderer = renderer
  }

  /**
   * Reattaches the display listener only if a renderer has been set and not cleared by hide.
   */
  override fun onResume() {
    val state = delegate as RenderSurfaceState
    val renderer = state.renderer
    if (renderer != null) {
      renderer.addIsDisplayingFlutterUiListener(state.displayListener)
    }
  }

  /**
   * With a locale string, a copy of the configuration is used so the app's own context keeps its
   * locale. The package name always comes from the base context, and identifier 0 means no such
   * string resource, giving null.
   */
  fun getLocalizedString(key: String, localeString: String?): String? {
    val helper = delegate as LocalizationHelper
    var context = helper.context
    if (localeString != null) {
      val locale = LocalizationHelper.localeFromString(localeString)
      val configuration = Configuration(helper.context.getResources().getConfiguration())
      configuration.setLocale(locale)
      context = helper.context.createConfigurationContext(configuration)
    }
    val packageName = helper.context.getPackageName()
    val identifier = context.getResources().getIdentifier(key, "string", packageName)
    return if (identifier != 0) {
      context.getResources().getString(identifier)
    } else null
  }

  /**
   * Several names share one icon; for example, move and allScroll both map to TYPE_ALL_SCROLL, and
   * forbidden and noDrop both map to TYPE_NO_DROP.
   */
  fun setCursorType(string: String) {
    val controller = delegate as CursorController
    val viewDelegate = controller.viewDelegate as CursorViewDelegate
    val defaultType: Int = PointerIcon.TYPE_DEFAULT
    // Built once on first use and then shared. Unknown names fall back to the basic type.
    if (CursorController.cursorTypes == null) {
      val cursorMap = CursorTypeMap(0)
      cursorMap["alias"] = PointerIcon.TYPE_ALIAS
      cursorMap["allScroll"] = PointerIcon.TYPE_ALL_SCROLL
      cursorMap["basic"] = defaultType
      cursorMap["cell"] = PointerIcon.TYPE_CELL
      cursorMap["click"] = PointerIcon.TYPE_HAND
      cursorMap["contextMenu"] = PointerIcon.TYPE_CONTEXT_MENU
      cursorMap["copy"] = PointerIcon.TYPE_COPY
      cursorMap["forbidden"] = PointerIcon.TYPE_NO_DROP
      cursorMap["grab"] = PointerIcon.TYPE_GRAB
      cursorMap["grabbing"] = PointerIcon.TYPE_GRABBING
      cursorMap["help"] = PointerIcon.TYPE_HELP
      cursorMap["move"] = PointerIcon.TYPE_ALL_SCROLL
      cursorMap["none"] = PointerIcon.TYPE_NULL
      cursorMap["noDrop"] = PointerIcon.TYPE_NO_DROP
      cursorMap["precise"] = PointerIcon.TYPE_CROSSHAIR
      cursorMap["text"] = PointerIcon.TYPE_TEXT
      cursorMap["resizeColumn"] = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW
      cursorMap["resizeDown"] = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW
      cursorMap["resizeDownLeft"] = PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW
      cursorMap["resizeDownRight"] = PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW
      cursorMap["resizeLeft"] = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW
      cursorMap["resizeLeftRight"] = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW
      cursorMap["resizeRight"] = PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW
      cursorMap["resizeRow"] = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW
      cursorMap["resizeUp"] = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW
      cursorMap["resizeUpDown"] = PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW
      cursorMap["resizeUpLeft"] = PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW
      cursorMap["resizeUpRight"] = PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW
      cursorMap["resizeUpLeftDownRight"] = PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW
      cursorMap["resizeUpRightDownLeft"] = PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW
      cursorMap["verticalText"] = PointerIcon.TYPE_VERTICAL_TEXT
      cursorMap["wait"] = PointerIcon.TYPE_WAIT
      cursorMap["zoomIn"] = PointerIcon.TYPE_ZOOM_IN
      cursorMap["zoomOut"] = PointerIcon.TYPE_ZOOM_OUT
      CursorController.cursorTypes = cursorMap
    }
    // The map holds boxed ints, so the looked-up value is cast back to Int before use.
    val intValue = CursorController.cursorTypes.getOrDefault(string, defaultType) as Int
    // The icon is resolved against the host view's context, and the same view delegate then
    // displays it.
    val pointerIcon = PointerIcon.getSystemIcon((controller.viewDelegate as HostView).context, intValue)
    viewDelegate.setPointerIcon(pointerIcon)
  }

  /**
   * The header listener receives this holder and is called once the image header is decoded,
   * before the bitmap is produced. An IOException is logged and turned into null rather than
   * propagated.
   */
  open fun decodeImage(byteBuffer: ByteBuffer, hints: DecodeOptions): Bitmap? {
    val createSource = ImageDecoder.createSource(byteBuffer)
    return try {
      ImageDecoder.decodeBitmap(createSource, HeaderDecodedListener(this))
    } catch (e2: IOException) {
      Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e2)
      null
    }
  }

  /**
   * Copies the stream into the file through a 64 KiB buffer borrowed from the pool. Each read
   * moves at most 65536 bytes, so 150000 bytes could arrive as 65536, 65536 and 18928. The result
   * is true only if copying and the close both succeed.
   */
  override fun encodeToFile(data: Any?, file: File, options: EncodeOptions): Boolean {
    val stream = data as InputStream
    val pool = delegate as BufferPool
    val byteArray = pool.get(65536, ByteArray::class.java) as ByteArray
    var success = false
    var outputStream: OutputStream? = null
    try {
      outputStream = FileOutputStream(file)
      while (true) {
        val read = stream.read(byteArray)
        if (read != -1) {
          outputStream.write(byteArray, 0, read)
          continue
        }
        break
      }
      // Closing inside the try means a failed flush on close leaves success false.
      outputStream.close()
      success = true
    } catch (e2: IOException) {
      // The failure is logged only when debug logging is enabled for this tag.
      if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e2)
      }
    } finally {
      // Covers error paths where the stream was never closed; closing an already closed
      // FileOutputStream has no effect.
      if (outputStream != null) {
        try {
          outputStream.close()
        } catch (ignored: IOException) {
        }
      }
      // The buffer goes back to the pool on every path, including failures.
      pool.put(byteArray)
    }
    return success
  }

}

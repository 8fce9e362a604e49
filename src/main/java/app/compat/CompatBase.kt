/*
 * Gathers loosely related static helpers and an abstract base for message readers and query
 * operations. The companion object holds utilities for theme attribute lookup, hex conversion,
 * byte prefix checks, credential error mapping, handler creation and channel setup. It also holds
 * four mutable statics that cache reflective lookups for the pre-API 28 key dispatch path; each
 * pair is filled on first use and never reset. Instances carry an integer kind that picks how
 * toString and hashCode behave. They read SQL and argument options through getOption, forward
 * writes to getDelegate, and decode nested struct pointers by recursing through readStruct with a
 * shrinking depth budget.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compat

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.KeyEventDispatcher
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import androidx.credentials.internal.FrameworkClassParsingException
import androidx.fragment.app.Fragment
import chaining.ChainedTransform
import channels.ChannelHost
import channels.DefaultTransform
import com.google.common.base.Preconditions
import codec.StandardCodec
import concurrency.SlotRef
import concurrency.SlotSpec
import concurrency.SurfaceFuture
import concurrency.TransformSpec
import datasource.DataRequest
import decoding.DecodedBuffer
import errors.ErrorMessages
import filters.ChannelFilter
import functions.Action1
import futures.FutureCombiner
import futures.SurfaceFutures
import futures.SurfaceResult
import futures.TimeoutFuture
import helpers.SurfaceCallback
import keyevents.KeyTag
import app.scene.Holder
import media.EncodedInput
import messages.NestingException
import app.data.system.ApiSupport
import serialization.ListReader
import serialization.PointerUtils
import serialization.StructReader
import serialization.ValueParent
import serialization.ValueSource
import sinks.MessageSink
import sql.SqlQuery
import styling.TypedArrayHolder
import surfaces.DeferrableSurface
import surfaces.SurfaceClosedException
import textstyle.TextJustify
import transforms.Transform
import util.Futures
import viewmodel.ViewModelStoreOwnerProvider
import webview.SslCertificateApi
import webview.SslCertificateHandler
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService
import com.google.common.util.concurrent.MoreExecutors
import core.BaseListType
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import kotlin.enums.EnumEntries
import kotlin.enums.enumEntries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.capnproto.StructSize

/**
 * kind is fixed at construction; toString treats 1 and 9 specially, and hashCode treats only 1
 * specially.
 */
abstract class CompatBase(@JvmField val kind: Int) : MessageSink, StructReader, ListReader {
  companion object {
    /**
     * Set after the first attempt to find onMenuKeyEvent, whether or not it succeeded, so that
     * reflection runs at most once per process.
     */
    @JvmField
    var menuKeyChecked = false

    /**
     * Stays null when the action bar class has no such method, and the menu shortcut step is then
     * skipped.
     */
    @JvmField
    var onMenuKeyEventMethod: Method? = null

    /**
     * Set after the first attempt to reach the dialog key listener field, success or not, so the
     * lookup is not repeated.
     */
    @JvmField
    var dialogKeyChecked = false

    /**
     * Stays null if the field is missing; dialogs are then dispatched without their key listener.
     */
    @JvmField
    var dialogKeyListenerField: Field? = null

    /**
     * Prefers resolving the resource id through ContextCompat. Falls back to the array's own value
     * when the index is absent, the id is 0 or the lookup returns null.
     */
    @JvmStatic
    fun getColorStateList(
      context: Context,
      a: TypedArray,
      index: Int,
    ): ColorStateList? = (if (a.hasValue(index)) {
      a.getResourceId(index, 0).takeIf { it != 0 }
        ?.let { ContextCompat.getColorStateList(context, it) }
    } else {
      null
    }) ?: a.getColorStateList(index)

    @JvmStatic
    fun getColorStateListFromWrapper(
      context: Context,
      wrapper: TypedArrayHolder,
      index: Int,
    ): ColorStateList? {
      // The cast throws if the holder wraps anything other than a TypedArray.
      val array = wrapper.array as TypedArray
      return (if (array.hasValue(index)) {
        array.getResourceId(index, 0).takeIf { it != 0 }
          ?.let { ContextCompat.getColorStateList(context, it) }
      } else {
        null
      }) ?: wrapper.getColorStateList(index)
    }

    @JvmStatic
    fun getDimensionPixelSize(
      context: Context,
      a: TypedArray,
      index: Int,
      defaultValue: Int,
    ): Int {
      val value = TypedValue()
      val hasValue = a.getValue(index, value)
      // An attribute reference cannot be read as a dimension directly, so it is resolved against
      // the context theme into a one-entry array.
      return if (hasValue && value.type == TypedValue.TYPE_ATTRIBUTE) {
        val attributes = context.theme.obtainStyledAttributes(intArrayOf(value.data))
        val dimensionPixelSize = attributes.getDimensionPixelSize(0, defaultValue)
        // The recycled array must not be read again, so the value is taken first.
        attributes.recycle()
        dimensionPixelSize
      } else {
        a.getDimensionPixelSize(index, defaultValue)
      }
    }

    /**
     * Same order as getColorStateList: a nonzero resource id through ContextCompat first, then the
     * array's own drawable.
     */
    @JvmStatic
    fun getDrawable(
      context: Context,
      a: TypedArray,
      index: Int,
    ): Drawable? = (if (a.hasValue(index)) {
      a.getResourceId(index, 0).takeIf { it != 0 }
        ?.let { ContextCompat.getDrawable(context, it) }
    } else {
      null
    }) ?: a.getDrawable(index)

    @JvmStatic
    fun createRtpMediaSource(port: Int): DataRequest {
      val uri = Uri.parse("rtp://0.0.0.0:$port")
      return DataRequest(uri, 1, null, Collections.emptyMap<Any, Any>(), 0L, -1L, null, 0)
    }

    @JvmStatic
    fun isLargeFontScale(context: Context) =
      context.resources.configuration.fontScale >= 1.3f

    @JvmStatic
    fun createNamedChannel(
      name: String,
      filter: ChannelFilter?,
      transform: Transform?,
      flags: Int,
    ): ChannelHost {
      // Bits 2 and 4 of flags select the default filter and transform.
      val channelFilter = if ((flags and 2) != 0) null else filter
      // For example, flags = 6 drops the given filter and replaces the transform with
      // DefaultTransform.instance, while flags = 0 keeps both as passed.
      val transformer: Action1? = if ((flags and 4) != 0) DefaultTransform.instance else transform
      // Each host gets its own scope, and the SupervisorJob keeps one failing child from
      // cancelling its siblings.
      val scopeFactory = CoroutineScope(Dispatchers.Default.plus(SupervisorJob()))
      return ChannelHost(name, channelFilter, transformer, scopeFactory)
    }

    @JvmStatic
    fun setUpPigeonChannels(
      binaryMessenger: BinaryMessenger,
      apiImpl: SslCertificateApi?
    ) {
      val holder = apiImpl?.holder
      val codec: MessageCodec<Any?> = if (holder != null) holder.createCodec() else StandardCodec(6)

      ApiSupport(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedBy",
        codec,
        null
      )
        .subscribe(apiImpl?.let { SslCertificateHandler(it, 0) })

      ApiSupport(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedTo",
        codec,
        null
      )
        .subscribe(apiImpl?.let { SslCertificateHandler(it, 1) })

      ApiSupport(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotAfterMsSinceEpoch",
        codec,
        null
      )
        .subscribe(apiImpl?.let { SslCertificateHandler(it, 2) })

      ApiSupport(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotBeforeMsSinceEpoch",
        codec,
        null
      )
        .subscribe(apiImpl?.let { SslCertificateHandler(it, 3) })

      ApiSupport(
        binaryMessenger,
        "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getX509Certificate",
        codec,
        null
      )
        .subscribe(apiImpl?.let { SslCertificateHandler(it, 4) })
    }

    @JvmStatic
    fun startsWithBytes(
      bytes: ByteArray,
      prefix: ByteArray?,
    ): Boolean {
      if (prefix == null || bytes.size < prefix.size) {
        return false
      }
      for (i in prefix.indices) {
        if (bytes[i] != prefix[i]) {
          return false
        }
      }
      return true
    }

    @JvmStatic
    fun awaitSurfaces(
      surfaces: List<DeferrableSurface>,
      callback: SurfaceCallback,
      executor: ScheduledExecutorService,
    ): SurfaceFuture {
      val futures = ArrayList<Any?>()
      for (surface in surfaces) {
        val lock = surface.lock
        // Reading closed and surface under the surface's own lock keeps the pair consistent with a
        // concurrent close.
        val result = synchronized(lock) {
          // A closed surface becomes a failure result instead of throwing here, so the remaining
          // surfaces are still collected.
          if (surface.closed) {
            SurfaceResult(
              SurfaceClosedException(
                "DeferrableSurface already closed.",
                surface
              ),
              1
            )
          } else {
            val target = surface.surface
            // A surface with no target yet becomes SurfaceResult.empty.
            if (target == null) SurfaceResult.empty else SurfaceResult(target, 0)
          }
        }
        futures.add(SurfaceFutures.toFuture(result))
      }
      val allFuture = FutureCombiner(
        ArrayList(futures),
        MoreExecutors.directExecutor()
      )
      val converted = Futures.fromFuture(TimeoutFuture(allFuture, 5000L, executor))
      return Futures.fromFuture(
        ChainedTransform(
          converted,
          callback,
          surfaces,
          1
        )
      )
    }

    @JvmStatic
    fun createCredentialException(
      message: CharSequence?,
      type: String
    ): GetCredentialException = when (type) {
      "android.credentials.GetCredentialException.TYPE_UNKNOWN" -> GetCredentialUnknownException(message)
      "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" -> GetCredentialUnsupportedException(
        message
      )
      "android.credentials.GetCredentialException.TYPE_INTERRUPTED" -> GetCredentialInterruptedException(
        message
      )
      "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> GetCredentialCancellationException(
        message
      )
      "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" -> NoCredentialException(
        message
      )
      "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" -> GetCredentialProviderConfigurationException(
        message
      )
      else -> {
        // Types carrying the DOM exception prefix are parsed by
        // GetPublicKeyCredentialDomException.createFrom. If that throws
        // FrameworkClassParsingException, a custom exception with the same type and message is
        // returned instead.
        if (type.startsWith(
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION",
            false
          )
        ) {
          val messageString = message?.toString()
          try {
            if (!type.startsWith(
                "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION",
                false
              )
            ) {
              throw FrameworkClassParsingException()
            }
            GetPublicKeyCredentialDomException.createFrom(type, messageString)
          } catch (e: FrameworkClassParsingException) {
            GetCredentialCustomException(type, messageString)
          }
        } else {
          GetCredentialCustomException(type, message)
        }
      }
    }

    @JvmStatic
    fun parseTextJustify(value: String): TextJustify = when (value) {
      "AUTO" -> TextJustify.AUTO
      "LEFT" -> TextJustify.LEFT
      "RIGHT" -> TextJustify.RIGHT
      "CENTER" -> TextJustify.CENTER
      else -> throw RuntimeException(
        ErrorMessages.format(
          "TextJustify.valueOf does not support [",
          value,
          ']'
        )
      )
    }

    @JvmStatic
    fun mapValueToType(value: Int): Int {
      for (type in intArrayOf(1, 2, 3, 4, 5, 6)) {
        if (type - 1 == value) {
          return type
        }
      }
      return 1
    }

    @JvmStatic
    fun createProxy(
      clazz: Class<*>,
      instance: InvocationHandler?,
    ): Any? = instance?.let {
      clazz.cast(
        Proxy.newProxyInstance(
          CompatBase::class.java.classLoader,
          arrayOf(clazz),
          it,
        ),
      )
    }

    @JvmStatic
    fun toLongArray(serializable: Serializable?): LongArray? = when (serializable) {
      is IntArray -> serializable.map { it.toLong() }.toLongArray()
      is LongArray -> serializable
      else -> null
    }

    @JvmStatic
    fun createViewModelLazy(
      owner: Fragment,
      viewModelClass: kotlin.jvm.internal.ClassReference,
      storeProducer: Function0<*>,
      factoryProducer: Function0<*>,
    ): Holder {
      // Extras come from a provider bound to the owning fragment; the store and factory producers
      // are passed through unchanged.
      val extrasProducer = ViewModelStoreOwnerProvider(owner, 9)
      return Holder(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Handler.createAsync(looper)
    } else {
      try {
        Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          Boolean::class.javaPrimitiveType,
        ).newInstance(looper, null, true)
      } catch (e: IllegalAccessException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        Handler(looper)
      } catch (e: InstantiationException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        Handler(looper)
      } catch (e: NoSuchMethodException) {
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        Handler(looper)
      } catch (e: InvocationTargetException) {
        // An exception thrown inside the constructor is rethrown unwrapped when it is unchecked,
        // and wrapped in RuntimeException otherwise.
        val cause = e.cause
        if (cause is RuntimeException) {
          throw cause
        }
        if (cause is Error) {
          throw cause
        }
        throw RuntimeException(cause)
      }
    }

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray {
      require(hex.length % 2 == 0) { "Expected a string of even length" }

      val data = ByteArray(hex.length / 2)
      for (index in data.indices) {
        val msb = Character.digit(hex[index * 2], 16)
        val lsb = Character.digit(hex[index * 2 + 1], 16)
        require(msb != -1 && lsb != -1) { "input is not hexadecimal" }

        // For example, 'a','f' gives 10 * 16 + 15 = 175, stored as the signed byte -81.
        data[index] = ((msb shl 4) + lsb).toByte()
      }

      return data
    }

    @JvmStatic
    fun dispatchKeyEventCompat(
      root: View,
      event: KeyEvent,
    ): Boolean {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        // The key tracking state lives in a view tag.
        var tag = root.getTag(2131296869) as KeyTag?
        var reference: WeakReference<*>? = null
        if (tag == null) {
          tag = KeyTag()
          tag.keyListenerViews = null
          tag.capturedKeyViews = null
          tag.lastDispatchedEvent = null
          root.setTag(2131296869, tag)
        }
        val cachedEvent = tag.lastDispatchedEvent
        // A second call with the same event object falls through to false, so one event is counted
        // once even when dispatch reaches this method twice.
        if (cachedEvent == null || cachedEvent.get() !== event) {
          tag.lastDispatchedEvent = WeakReference(event)
          if (tag.capturedKeyViews == null) {
            tag.capturedKeyViews = SparseArray<Any?>()
          }
          val views = tag.capturedKeyViews

          // Key up ends the capture by removing its entry, while other actions only look the entry
          // up.
          if (event.action == KeyEvent.ACTION_UP) {
            val index = views.indexOfKey(event.keyCode)
            if (index >= 0) {
              reference = views.valueAt(index) as WeakReference<*>
              views.removeAt(index)
            }
          }

          if (reference == null) {
            reference = views.get(event.keyCode) as WeakReference<*>?
          }

          if (reference != null) {
            val pendingView = reference.get() as View?
            if (pendingView != null && pendingView.isAttachedToWindow) {
              val listeners = pendingView.getTag(2131296870) as ArrayList<*>?
              if (listeners != null) {
                val last = listeners.size - 1
                if (last >= 0) {
                  listeners[last]!!.javaClass
                  throw ClassCastException()
                }
              }
            }
            // A capture entry consumes the event whether or not its view is still alive or
            // attached.
            return true
          }
        }
      }
      return false
    }

    @JvmStatic
    fun dispatchKeyEventFallback(
      root: KeyEventDispatcher.Component?,
      view: View?,
      cb: Window.Callback?,
      event: KeyEvent
    ): Boolean {
      if (root != null) {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          root.superDispatchKeyEvent(event)
        } else {
          when {
            cb is Activity -> {
              cb.onUserInteraction()
              val win = cb.window
              if (win.hasFeature(8)) {
                val bar = cb.actionBar
                if (event.keyCode == KeyEvent.KEYCODE_MENU && bar != null) {
                  if (!menuKeyChecked) {
                    try {
                      onMenuKeyEventMethod = bar.javaClass.getMethod(
                        "onMenuKeyEvent",
                        KeyEvent::class.java
                      )
                    } catch (e: NoSuchMethodException) {
                    }
                    menuKeyChecked = true
                  }
                  // A missing method, a reflective failure or a null return all count as not
                  // handled.
                  val result = onMenuKeyEventMethod?.let {
                    try {
                      (it.invoke(bar, event) as Boolean?) ?: false
                    } catch (e: IllegalAccessException) {
                      false
                    } catch (e: InvocationTargetException) {
                      false
                    }
                  } ?: false

                  if (result) return true
                }
              }

              if (win.superDispatchKeyEvent(event)) {
                return true
              }

              val decor = win.decorView
              if (dispatchKeyEventCompat(decor, event)) return true
              // This dispatch result is the value of the branch, and so the method's return value.
              event.dispatch(cb, decor?.keyDispatcherState, cb)
            }

            cb is Dialog -> {
              val dialog = cb
              if (!dialogKeyChecked) {
                try {
                  // Dialog has no public getter for its key listener, so the private field is read
                  // reflectively.
                  dialogKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                  dialogKeyListenerField!!.isAccessible = true
                } catch (e: NoSuchFieldException) {
                }
                dialogKeyChecked = true
              }

              val listener: DialogInterface.OnKeyListener? = dialogKeyListenerField?.let {
                try {
                  it.get(dialog) as DialogInterface.OnKeyListener?
                } catch (e: IllegalAccessException) {
                  null
                }
              }

              if (listener?.onKey(dialog, event.keyCode, event) == true) return true

              // Throws if the dialog has no window.
              val win = dialog.window!!
              if (win.superDispatchKeyEvent(event)) return true

              val decor = win.decorView
              if (dispatchKeyEventCompat(decor, event)) return true
              event.dispatch(dialog, decor?.keyDispatcherState, dialog)
            }

            // Other callbacks try capture handling on the given view first and fall back to root.
            view != null && dispatchKeyEventCompat(view, event) -> true
            else -> root.superDispatchKeyEvent(event)
          }
        }
      } else {
        return false
      }
    }

    @JvmStatic
    fun bytesToHex(data: ByteArray) = StringBuilder(data.size * 2).apply {
      val alphabet = "0123456789abcdef" // ASCII chars 0x30 - 0x39 or 0x61 - 0x66

      data.forEach { byte ->
        val value = byte.toInt() and 0xFF // convert from signed
        append(alphabet[value / 16].code.toChar()) // high 4 bits
        append(alphabet[value % 16].code.toChar()) // low 4 bits
      }
    }.toString()

    @JvmStatic
    fun <E : Enum<E>> createEnumEntries(entries: Array<E>): EnumEntries<E> =
      enumEntries(entries)
  }

  /**
   * Either option may be null; a value of another type fails the cast.
   */
  open fun buildQuery() = SqlQuery(getOption("sql") as String?, getOption("arguments") as List<*>?)

  /**
   * Only a Boolean true counts; an absent or different value gives false.
   */
  open fun isNoResult() = true == getOption("noResult")

  abstract fun getOperationName(): String

  /**
   * Single source for the options read by buildQuery, isNoResult and toString.
   */
  abstract fun getOption(name: String): Any?
  abstract fun readWord(
    source: ValueParent,
    dataOffset: Int,
    pointerOffset: Int,
    dataBits: Int,
    pointerCount: Short,
  ): Any?

  abstract fun readStruct(
    source: ValueSource?,
    dataOffset: Int,
    pointerOffset: Int,
    dataBits: Int,
    pointerCount: Short,
    nestingLimit: Int,
  ): Any?

  open fun readPointerList(
    index: Int,
    extra: Int,
    parent: ValueParent,
  ): Any? = Futures.readList(this, index, parent, getTracker())

  /**
   * Reads through Futures.readField with this reader and its tracker, the same path
   * readPointerElement takes.
   */
  open fun readPointerField(
    index: Int,
    parent: ValueParent,
  ): Any? = Futures.readField(this, index, parent, getTracker())

  /**
   * Writes and puts go unchanged to getDelegate().
   */
  override fun write(value: Serializable) = getDelegate().write(value)
  open fun readPointerElement(
    index: Int,
    parent: ValueParent,
  ): Any? = Futures.readField(this, index, parent, getTracker())

  override fun put(key: String, map: HashMap<*, *>) = getDelegate().put(key, map)

  /**
   * Receives every MessageSink call this class implements.
   */
  abstract fun getDelegate(): MessageSink

  abstract fun applyTransform(
    slot: TransformSpec,
    state: TransformSpec,
  )

  abstract fun dispatchSurface(
    callback: TransformSpec,
    surface: Thread,
  )

  /**
   * Passed to each Futures read made by the pointer readers.
   */
  abstract fun getTracker(): StructSize

  open fun readStructPointer(
    source: ValueSource,
    index: Int,
    fallbackSource: ValueSource?,
    fallbackIndex: Int,
    depth: Int,
  ): BaseListType {
    // When the primary word is null, segment and position switch to the fallback, so later offsets
    // are relative to whichever source supplied the pointer.
    var segment = source
    var position = index
    var word = segment.getWord(position)
    // A null pointer is read from the fallback source instead.
    if (PointerUtils.isNull(word)) {
      if (fallbackSource == null) {
        // With no fallback, a null pointer reads as an empty struct with no data, no pointers and
        // no depth limit.
        return readStruct(ValueSource.EMPTY, 0, 0, 0, 0.toShort(), Int.MAX_VALUE) as BaseListType
      }
      word = fallbackSource.getWord(fallbackIndex)
      segment = fallbackSource
      position = fallbackIndex
    }

    // Depth is checked only after null handling, so a null pointer succeeds even at depth 0. Each
    // level recurses with depth - 1, so cyclic pointers end in NestingException.
    if (depth <= 0) {
      throw NestingException(
        "Message is too deeply nested or contains cycles.",
        16,
      )
    }

    val p = Futures.getPointer(PointerUtils.pointerOffset(position, word), word, segment)
    val structWord = p.word
    val dataWords = PointerUtils.dataWords(structWord)

    // The struct word's two low bits must be zero; any other tag is rejected as a non-struct
    // pointer.
    if ((structWord.toInt() and 3) != 0) {
      throw NestingException(
        "Message contains non-struct pointer where struct pointer was expected.",
        16,
      )
    }

    (p.source as ValueSource).buffer.setPointer(PointerUtils.offset(structWord))

    // Word positions become a byte offset (times 8) and a bit count (times 64). For example,
    // position 2 with 3 data words gives data offset 16, pointer offset 5 and 192 data bits.
    return readStruct(
      p.source as ValueSource,
      p.position shl 3,
      p.position + dataWords,
      dataWords.toInt() shl 6,
      PointerUtils.pointerCount(structWord),
      depth - 1,
    ) as BaseListType
  }

  open fun decodeBuffer(input: EncodedInput): DecodedBuffer {
    // Throws if data is null. checkArgument then throws IllegalArgumentException unless the buffer
    // is array-backed, positioned at 0 and has array offset 0.
    val buffer = input.data!!
    Preconditions.checkArgument(
      buffer.position() == 0 && buffer.hasArray() &&
        buffer.arrayOffset() == 0,
    )
    return decodeWith(input, buffer)
  }

  abstract fun decodeWith(
    input: EncodedInput,
    buffer: ByteBuffer,
  ): DecodedBuffer

  abstract fun isSameSlot(
    callback: SlotSpec,
    a: SlotRef,
    b: SlotRef,
  ): Boolean

  abstract fun isEqualValue(
    spec: SlotSpec,
    a: Any?,
    b: Any?,
  ): Boolean

  abstract fun isSameSlotType(
    callback: SlotSpec,
    a: TransformSpec,
    state: TransformSpec,
  ): Boolean

  abstract fun isClosed(): Boolean

  /**
   * Kind 9 joins the operation name, sql and arguments with spaces; for example, "query SELECT 1
   * null".
   */
  override fun toString(): String = when (kind) {
    1 -> javaClass.kotlin.simpleName!!
    9 -> "${getOperationName()} ${getOption("sql") as String?} ${getOption("arguments") as List<*>?}"
    else -> super.toString()
  }

  /**
   * For kind 1, instances of classes with the same simple name hash alike; this class does not
   * override equals.
   */
  override fun hashCode() = when (kind) {
    1 -> toString().hashCode()
    else -> super.hashCode()
  }
}

/*
 * Serializes typed messages for Flutter platform channels by adding custom type tags to the
 * standard message codec, with codecId picking which message set those tags refer to. Writing
 * emits one tag byte, then a payload: an enum's raw value as a Long, or an object's fields as a
 * positional list. Reading takes the tag, reads the next value through the standard codec and
 * rebuilds the enum or object. The same tag byte names different types under different codecId
 * values, so both ends of a channel must use the same id. Nested fields pass back through these
 * overrides, so enums and objects inside a payload list keep their types.
 */
package codec

import io.flutter.plugin.common.StandardMessageCodec
import web.ResultMessage
import web.ToggleMessage
import app.pigeon.RecordingMode
import app.pigeon.LogLevel
import app.pigeon.LocalizationState
import app.pigeon.ScanExportResolution
import app.pigeon.UploadProgress
import app.pigeon.UploadState
import video.CountMessage
import video.FlagMessage
import video.ItemsHolder
import video.PlaybackPosition
import video.PlaybackState
import video.PlaybackStateHolder
import video.RangeMessage
import video.TextMessage
import video.TimeRanges
import video.TrackSelection
import video.VideoPlayerOptions
import video.VideoSource
import video.VideoStatus
import session.AccountType
import session.ErrorCode
import session.LevelKind
import session.RoleKind
import session.ScopeKind
import session.SessionStatus
import signin.AuthorizeFailure
import signin.AuthorizeFailureType
import signin.CredentialFailure
import signin.CredentialFailureType
import signin.CredentialRequest
import signin.CredentialResponse
import signin.CredentialOption
import signin.GoogleIdCredentialWrapper
import signin.GoogleIdTokenCredential
import signin.SignInFlags
import signin.SignInOption
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * Codec shared by several message sets; [codecId] selects which type tags are read and written.
 */
open class StandardCodec(val codecId: Int) : StandardMessageCodec() {
  /**
   * Dispatches first on codecId and then on the tag byte. Any id or tag without a case falls
   * through to the standard codec, so plain strings, lists and maps still decode. The tags appear
   * as negative numbers because ByteBuffer bytes are signed: the writer's 129 (0x81) reads back as
   * -127, 130 as -126, and so on.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    when (codecId) {
      0 -> when (type) {
      (-127).toByte() -> {
            // The safe cast yields null when the payload is not a list, and the call then returns
            // null. Fields are positional: index 0 is the text and index 1 the map, matching the
            // listOf order in writeValue. A null or non-String at index 0 throws.
            return (readValue(buffer) as? List<Any?>)?.let {
              MapMessage(
                it[0] as String,
                it[1] as Map<String?, String?>?
              )
            }
          }
        else -> return super.readValueOfType(type, buffer)
      }
      // Set 1 mixes five enum tags with one object tag. Each enum arrives as a Long raw value and
      // is narrowed with toInt before ofRaw.
      1 -> when (type) {
      (-127).toByte() -> {
            // A null payload returns null. Because this is a hard cast, a payload of any other
            // type throws ClassCastException instead of returning null as the list cases do.
            return (readValue(buffer) as Long?)?.let {
              LocalizationState.ofRaw(it.toInt())
            }
          }
      (-126).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              LogLevel.ofRaw(it.toInt())
            }
          }
      (-125).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              ScanExportResolution.ofRaw(it.toInt())
            }
          }
      (-124).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              RecordingMode.ofRaw(it.toInt())
            }
          }
      (-123).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              UploadState.ofRaw(it.toInt())
            }
          }
      (-122).toByte() -> {
            // Index 0 is already an UploadState because the nested value carried its own tag 133
            // and was decoded by this same method during readValue.
            return (readValue(buffer) as? List<Any?>)?.let {
              UploadProgress(
                it[0] as UploadState,
                it[1] as Double?,
                it[2] as String?
              )
            }
          }
        else -> return super.readValueOfType(type, buffer)
      }
      // Set 2 covers the sign-in types. Its tags -127 to -117 mirror the writer's 129 to 139, in
      // the same order.
      2 -> when (type) {
      (-127).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              CredentialFailureType.ofRaw(it.toInt())
            }
          }
      (-126).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              AuthorizeFailureType.ofRaw(it.toInt())
            }
          }
      (-125).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              CredentialRequest(
                it[0] as String?,
                it[1] as List<String>,
                it[2] as String?,
                it[3] as String?
              )
            }
          }
      (-124).toByte() -> {
            // The flags at index 1 must have been written as a tagged SignInFlags object, or the
            // cast fails. A null there also throws, since that slot is non-nullable.
            return (readValue(buffer) as? List<Any?>)?.let {
              SignInOption(
                it[0] as Boolean,
                it[1] as SignInFlags,
                it[2] as String?,
                it[3] as String?,
                it[4] as String?
              )
            }
          }
      (-123).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              SignInFlags(
                it[0] as Boolean,
                it[1] as Boolean
              )
            }
          }
      (-122).toByte() -> {
            // Only the outer list is checked here. The element type of index 1 is an unchecked
            // generic cast, so a list holding non-strings passes and fails only when an element is
            // used.
            return (readValue(buffer) as? List<Any?>)?.let {
              CredentialOption(
                it[0] as String,
                it[1] as List<String?>
              )
            }
          }
      (-121).toByte() -> {
            // There are six positional slots, and indexes 3 and 4 are non-nullable. A list shorter
            // than six throws IndexOutOfBoundsException.
            return (readValue(buffer) as? List<Any?>)?.let {
              GoogleIdTokenCredential(
                it[0] as String?,
                it[1] as String?,
                it[2] as String?,
                it[3] as String,
                it[4] as String,
                it[5] as String?
              )
            }
          }
      (-120).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              CredentialFailure(
                it[0] as CredentialFailureType,
                it[1] as String?,
                it[2] as String?
              )
            }
          }
      (-119).toByte() -> {
            // The single slot holds a nested credential that was decoded through tag -121 of this
            // same set.
            return (readValue(buffer) as? List<Any?>)?.let {
              GoogleIdCredentialWrapper(
                it[0] as GoogleIdTokenCredential
              )
            }
          }
      (-118).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              AuthorizeFailure(
                it[0] as AuthorizeFailureType,
                it[1] as String?,
                it[2] as String?
              )
            }
          }
      (-117).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              CredentialResponse(
                it[0] as String?,
                it[1] as String?,
                it[2] as List<String>
              )
            }
          }
        else -> return super.readValueOfType(type, buffer)
      }
      // Set 3 carries only two object types. A ResultMessage whose details map is null throws
      // here, because that slot is cast as non-nullable.
      3 -> when (type) {
      (-127).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              ResultMessage(
                it[0] as Boolean,
                it[1] as Boolean,
                it[2] as Map<String?, String?>
              )
            }
          }
      (-126).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              ToggleMessage(
                it[0] as Boolean
              )
            }
          }
        else -> return super.readValueOfType(type, buffer)
      }
      // Set 4 holds the video messages, with tags running from -127 down to -115.
      4 -> when (type) {
      (-127).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              VideoStatus.ofRaw(it.toInt())
            }
          }
      (-126).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              PlaybackState.ofRaw(it.toInt())
            }
          }
      (-125).toByte() -> {
            // All four slots are non-nullable Longs, so a null or a differently typed number in
            // any slot throws.
            return (readValue(buffer) as? List<Any?>)?.let {
              TimeRanges(
                it[0] as Long,
                it[1] as Long,
                it[2] as Long,
                it[3] as Long
              )
            }
          }
      (-124).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              PlaybackStateHolder(
                it[0] as PlaybackState
              )
            }
          }
      (-123).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              FlagMessage(
                it[0] as Boolean
              )
            }
          }
      (-122).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              TextMessage(
                it[0] as String?
              )
            }
          }
      (-121).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              CountMessage(
                it[0] as Long
              )
            }
          }
      (-120).toByte() -> {
            // Index 1 may be null, or a VideoStatus already decoded from its own tag -127.
            return (readValue(buffer) as? List<Any?>)?.let {
              TrackSelection(
                it[0] as String,
                it[1] as VideoStatus?,
                it[2] as Map<String?, String?>,
                it[3] as String?
              )
            }
          }
      (-119).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              PlaybackPosition(
                it[0] as Long,
                it[1] as Long
              )
            }
          }
      (-118).toByte() -> {
            return (readValue(buffer) as? List<Any?>)?.let {
              RangeMessage(
                it[0] as Long,
                it[1] as Long
              )
            }
          }
      (-117).toByte() -> {
            // There are eight slots. The Longs at indexes 4 to 6 and the String at 7 may be null,
            // while the first four must be present.
            return (readValue(buffer) as? List<Any?>)?.let {
              VideoSource(
                it[0] as String,
                it[1] as String,
                it[2] as String,
                it[3] as Boolean,
                it[4] as Long?,
                it[5] as Long?,
                it[6] as Long?,
                it[7] as String?
              )
            }
          }
      (-116).toByte() -> {
            // There are nine slots, whose order must match what toList produces on the writer
            // side. Indexes 0, 1 and 4 are non-nullable.
            return (readValue(buffer) as? List<Any?>)?.let {
              VideoPlayerOptions(
                it[0] as Long,
                it[1] as Long,
                it[2] as String?,
                it[3] as String?,
                it[4] as Boolean,
                it[5] as Long?,
                it[6] as Long?,
                it[7] as Long?,
                it[8] as String?
              )
            }
          }
      (-115).toByte() -> {
            // The items list may itself be null. Its elements are whatever this codec or the
            // standard codec decoded for each entry.
            return (readValue(buffer) as? List<Any?>)?.let {
              ItemsHolder(
                it[0] as List<Any?>?
              )
            }
          }
        else -> return super.readValueOfType(type, buffer)
      }
      // Set 5 defines no custom types, so every tag goes to the standard codec.
      5 -> when (type) {
        else -> return super.readValueOfType(type, buffer)
      }
      // Set 6 decodes only enums, each arriving as a Long raw value.
      6 -> when (type) {
      (-127).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              SessionStatus.ofRaw(it.toInt())
            }
          }
      (-126).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              AccountType.ofRaw(it.toInt())
            }
          }
      (-125).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              RoleKind.ofRaw(it.toInt())
            }
          }
      (-124).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              ErrorCode.ofRaw(it.toInt())
            }
          }
      (-123).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              ScopeKind.ofRaw(it.toInt())
            }
          }
      (-122).toByte() -> {
            return (readValue(buffer) as Long?)?.let {
              LevelKind.ofRaw(it.toInt())
            }
          }
        else -> return super.readValueOfType(type, buffer)
      }
      else -> return super.readValueOfType(type, buffer)
    }
  }

  /**
   * Writes a tag byte followed by a payload, mirroring readValueOfType. The recursive writeValue
   * calls re-enter this override, so nested enums and objects inside a payload list get their own
   * tags. Values with no matching case go to the standard codec, which throws
   * IllegalArgumentException for types it cannot encode.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (codecId) {
      0 -> when (value) {
      is MapMessage -> {
            // write takes an Int and keeps only its low eight bits, so 129 becomes the byte 0x81,
            // which the reader sees as -127.
            stream.write(129)
            // The order, text then map, is the positional contract that readValueOfType relies on.
            writeValue(stream, listOf(value.text, value.map))
          }
        else -> super.writeValue(stream, value)
      }
      1 -> when (value) {
      is LocalizationState -> {
            stream.write(129)
            // Enums travel as their raw Int widened to Long, which the reader casts back with as
            // Long? before calling ofRaw.
            writeValue(stream, value.raw.toLong())
          }
      is LogLevel -> {
            stream.write(130)
            writeValue(stream, value.raw.toLong())
          }
      is ScanExportResolution -> {
            stream.write(131)
            writeValue(stream, value.raw.toLong())
          }
      is RecordingMode -> {
            stream.write(132)
            writeValue(stream, value.raw.toLong())
          }
      is UploadState -> {
            stream.write(133)
            writeValue(stream, value.raw.toLong())
          }
      is UploadProgress -> {
            stream.write(134)
            // toList must supply the fields in the order the reader indexes them: the state, then
            // a nullable Double, then a nullable String.
            writeValue(stream, value.toList())
          }
        else -> super.writeValue(stream, value)
      }
      2 -> when (value) {
      is CredentialFailureType -> {
            stream.write(129)
            writeValue(stream, value.raw.toLong())
          }
      is AuthorizeFailureType -> {
            stream.write(130)
            writeValue(stream, value.raw.toLong())
          }
      is CredentialRequest -> {
            stream.write(131)
            writeValue(stream, value.toList())
          }
      is SignInOption -> {
            stream.write(132)
            writeValue(stream, value.toList())
          }
      is SignInFlags -> {
            stream.write(133)
            writeValue(stream, value.toList())
          }
      is CredentialOption -> {
            stream.write(134)
            // This list is built inline rather than with toList. The name must come first and the
            // values second to match the reader's indexes.
            writeValue(stream, listOf(value.name, value.values))
          }
      is GoogleIdTokenCredential -> {
            stream.write(135)
            writeValue(stream, value.toList())
          }
      is CredentialFailure -> {
            stream.write(136)
            writeValue(stream, value.toList())
          }
      is GoogleIdCredentialWrapper -> {
            stream.write(137)
            // The nested credential is written through this override, so it gets tag 135.
            writeValue(stream, listOf(value.credential))
          }
      is AuthorizeFailure -> {
            stream.write(138)
            writeValue(stream, value.toList())
          }
      is CredentialResponse -> {
            stream.write(139)
            writeValue(stream, value.toList())
          }
        else -> super.writeValue(stream, value)
      }
      3 -> when (value) {
      is ResultMessage -> {
            stream.write(129)
            // Three fields are written in reader order. The details map must be non-null for the
            // read side to accept it.
            writeValue(stream, listOf(value.success, value.partial, value.details))
          }
      is ToggleMessage -> {
            stream.write(130)
            writeValue(stream, listOf(value.enabled))
          }
        else -> super.writeValue(stream, value)
      }
      4 -> when (value) {
      is VideoStatus -> {
            stream.write(129)
            writeValue(stream, value.raw.toLong())
          }
      is PlaybackState -> {
            stream.write(130)
            writeValue(stream, value.raw.toLong())
          }
      is TimeRanges -> {
            stream.write(131)
            writeValue(stream, value.toList())
          }
      is PlaybackStateHolder -> {
            stream.write(132)
            writeValue(stream, listOf(value.state))
          }
      is FlagMessage -> {
            stream.write(133)
            writeValue(stream, listOf(value.flag))
          }
      is TextMessage -> {
            stream.write(134)
            writeValue(stream, listOf(value.text))
          }
      is CountMessage -> {
            stream.write(135)
            writeValue(stream, listOf(value.count))
          }
      is TrackSelection -> {
            stream.write(136)
            writeValue(stream, value.toList())
          }
      is PlaybackPosition -> {
            stream.write(137)
            writeValue(stream, value.toList())
          }
      is RangeMessage -> {
            stream.write(138)
            writeValue(stream, value.toList())
          }
      is VideoSource -> {
            stream.write(139)
            writeValue(stream, value.toList())
          }
      is VideoPlayerOptions -> {
            stream.write(140)
            writeValue(stream, value.toList())
          }
      is ItemsHolder -> {
            stream.write(141)
            // A null items list is written as a one-element list holding null, which the reader
            // accepts as a null field.
            writeValue(stream, listOf(value.items))
          }
        else -> super.writeValue(stream, value)
      }
      // Set 5 has no custom types, so every value goes straight to the standard codec.
      5 -> super.writeValue(stream, value)
      else -> when (value) {
      is SessionStatus -> {
            // This case sits under the else of the codecId switch, so it runs for id 6 and also
            // for any id outside 0 to 5. Tags 129 to 134 match set 6 on the read side.
            stream.write(129)
            writeValue(stream, value.raw.toLong())
          }
      is AccountType -> {
            stream.write(130)
            writeValue(stream, value.raw.toLong())
          }
      is RoleKind -> {
            stream.write(131)
            writeValue(stream, value.raw.toLong())
          }
      is ErrorCode -> {
            stream.write(132)
            writeValue(stream, value.raw.toLong())
          }
      is ScopeKind -> {
            stream.write(133)
            writeValue(stream, value.raw.toLong())
          }
      is LevelKind -> {
            stream.write(134)
            writeValue(stream, value.raw.toLong())
          }
        else -> super.writeValue(stream, value)
      }
    }
  }
}

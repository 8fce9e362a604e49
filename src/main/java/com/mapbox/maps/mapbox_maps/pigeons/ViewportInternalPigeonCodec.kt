/*
 * Extends Flutter's StandardMessageCodec so viewport enums, edge insets, screen coordinates,
 * camera options, geojson Points and the viewport option and storage types can cross the platform
 * channel. writeValue writes a one-byte tag from 129 to 142 and then writes a payload through
 * writeValue again. That payload is an enum's raw Int or the object's toList form. readValueOfType
 * matches the same tags and rebuilds each object from the nested value. Any other tag or type
 * falls through to the standard codec. The two sides must keep the same tag for each type, or
 * values are decoded as the wrong type.
 */
package com.mapbox.maps.mapbox_maps.pigeons

import com.mapbox.geojson.Point
import com.mapbox.maps.mapbox_maps.mapping.turf.PointDecoder
import com.mapbox.maps.mapbox_maps.mapping.turf.toList
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

private class ViewportInternalPigeonCodec : StandardMessageCodec() {
  /**
   * The tags are compared as signed bytes: (-127).toByte() is the same byte as the 129 written for
   * _ViewportTransitionType, and so on down to -114 for 142.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-127).toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          _ViewportTransitionType.ofRaw(it.toInt())
        }
      }
      (-126).toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          _FollowPuckViewportStateBearing.ofRaw(it.toInt())
        }
      }
      (-125).toByte() -> {
        return (readValue(buffer) as Long?)?.let {
          _ViewportStateType.ofRaw(it.toInt())
        }
      }
      (-124).toByte() -> {
        // The object cases use a safe cast, so a nested value that is not a List yields null
        // instead of throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          MbxEdgeInsets.fromList(it)
        }
      }
      (-123).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          ScreenCoordinate.fromList(it)
        }
      }
      (-122).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          CameraOptions.fromList(it)
        }
      }
      (-121).toByte() -> {
        // geojson Points come back through PointDecoder, which pairs with the toList extension
        // used when writing them.
        return (readValue(buffer) as? List<Any?>)?.let {
          PointDecoder.fromList(it)
        }
      }
      (-120).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          _DefaultViewportTransitionOptions.fromList(it)
        }
      }
      (-119).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          _FlyViewportTransitionOptions.fromList(it)
        }
      }
      (-118).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          _EasingViewportTransitionOptions.fromList(it)
        }
      }
      (-117).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          _ViewportTransitionStorage.fromList(it)
        }
      }
      (-116).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          _OverviewViewportStateOptions.fromList(it)
        }
      }
      (-115).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          _FollowPuckViewportStateOptions.fromList(it)
        }
      }
      (-114).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          _ViewportStateStorage.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * The cases are tested in the order listed and the first matching type wins; the nested
   * writeValue call sends Ints and Lists to the standard codec through the else branch.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is _ViewportTransitionType -> {
        // The tag has to come before the payload, because readValueOfType selects a decoder from
        // the tag before it reads the nested value.
        stream.write(129)
        writeValue(stream, value.raw)
      }
      is _FollowPuckViewportStateBearing -> {
        stream.write(130)
        writeValue(stream, value.raw)
      }
      is _ViewportStateType -> {
        stream.write(131)
        writeValue(stream, value.raw)
      }
      is MbxEdgeInsets -> {
        stream.write(132)
        // Each object is sent as its toList form, and the matching fromList on the read side
        // rebuilds it from that list.
        writeValue(stream, value.toList())
      }
      is ScreenCoordinate -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is CameraOptions -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is Point -> {
        // Point is matched here by type only; its list form comes from the imported turf toList
        // extension.
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is _DefaultViewportTransitionOptions -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      is _FlyViewportTransitionOptions -> {
        stream.write(137)
        writeValue(stream, value.toList())
      }
      is _EasingViewportTransitionOptions -> {
        stream.write(138)
        writeValue(stream, value.toList())
      }
      is _ViewportTransitionStorage -> {
        stream.write(139)
        writeValue(stream, value.toList())
      }
      is _OverviewViewportStateOptions -> {
        stream.write(140)
        writeValue(stream, value.toList())
      }
      is _FollowPuckViewportStateOptions -> {
        stream.write(141)
        writeValue(stream, value.toList())
      }
      is _ViewportStateStorage -> {
        stream.write(142)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}

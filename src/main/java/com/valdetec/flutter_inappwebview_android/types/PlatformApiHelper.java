/*
 * Static one-line wrappers around Android image, inset, audio and font APIs, each forwarding its
 * arguments to a single platform call. Three methods have empty bodies, and the class keeps no
 * state.
 */
package com.valdetec.flutter_inappwebview_android.types;

import android.graphics.ImageFormat;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.hardware.HardwareBuffer;
import android.media.AudioTrack;
import android.media.ImageReader;

public abstract class PlatformApiHelper {

  public static void noOp() {}

  public static ImageReader createImageReader(int width, int height) {
    // Buffers use PRIVATE format for GPU color output, with at most 7 images acquired at once,
    // while the secondary reader allows 4.
    return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 7, HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
  }

  public static Insets createBottomInsets(int inset) {
    // Only the bottom edge is non-zero; left, top and right stay 0.
    return Insets.of(0, 0, 0, inset);
  }

  public static ImageReader createSecondaryImageReader(int width, int height) {
    return ImageReader.newInstance(width, height, ImageFormat.PRIVATE, 4, HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
  }

  public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean enable) {
    builder.setOffloadedPlayback(enable);
  }

  public static FontFamily.Builder createFontFamilyBuilder(Font font) {
    return new FontFamily.Builder(font);
  }

  /**
   * Names the system font family used after the custom fallbacks.
   */
  public static void setSystemFallbackName(Typeface.CustomFallbackBuilder builder, String name) {
    builder.setSystemFallback(name);
  }

  public static void addFallbackFamily(Typeface.CustomFallbackBuilder builder, FontFamily family) {
    builder.addCustomFallback(family);
  }

  /**
   * The family given here starts the fallback chain, and addFallbackFamily appends more after it.
   */
  public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily family) {
    return new Typeface.CustomFallbackBuilder(family);
  }

  public static void doNothing() {}

  public static void idle() {}
}

/*
 * Static helpers that each make one platform call: clearing or setting the color-space and config
 * fields on BitmapFactory.Options, fetching the sRGB ColorSpace, viewing an Instant at offset UTC,
 * building a Locale.LanguageRange and marking a View as important for autofill; noop does nothing.
 */
package app.platform;

import android.view.View;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Locale;

public abstract class CompatUtils {

  public static void clearOutColorSpace(BitmapFactory.Options options) {
    options.outColorSpace = null;
  }

  public static void clearOutConfig(BitmapFactory.Options options) {
    options.outConfig = null;
  }

  public static ColorSpace getSrgbColorSpace() {
    return ColorSpace.get(ColorSpace.Named.SRGB);
  }

  public static OffsetDateTime toOffsetUtc(Instant instant) {
    return instant.atOffset(ZoneOffset.UTC);
  }

  /**
   * The LanguageRange constructor throws IllegalArgumentException for an ill-formed range tag.
   */
  public static Locale.LanguageRange newLanguageRange(String tag) {
    return new Locale.LanguageRange(tag);
  }

  public static void noop() {}

  public static void setAutofillImportant(View v) {
    v.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
  }

  public static void clearPreferredColorSpace(BitmapFactory.Options options) {
    options.inPreferredColorSpace = null;
  }

  public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
    options.inPreferredColorSpace = colorSpace;
  }
}

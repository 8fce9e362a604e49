// Stand-in for the Flutter embedding's localization plugin: its context and locale parsing.
package localization

import android.content.Context
import java.util.Locale

class LocalizationHelper(@JvmField val context: Context) {
  companion object {
    // "en-US", "en_US" or "zh-Hans-CN": language, then an optional script, then an optional region.
    @JvmStatic
    fun localeFromString(localeString: String): Locale {
      val parts = localeString.replace('_', '-').split("-")
      val builder = Locale.Builder().setLanguage(parts[0])
      var index = 1
      if (parts.size > index && parts[index].length == 4) builder.setScript(parts[index++])
      if (parts.size > index) builder.setRegion(parts[index])
      return builder.build()
    }
  }
}

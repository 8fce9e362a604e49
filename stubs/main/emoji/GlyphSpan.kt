// Stand-in for androidx.emoji2's EmojiSpan (not in the build), under the name the build gives it.
package emoji

abstract class GlyphSpan : android.text.style.ReplacementSpan()

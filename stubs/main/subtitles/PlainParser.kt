// Stand-in for media3's subtitle parsers (not served): a parser for one format that decodes no cues.
package subtitles

import app.runnables.Consumer
import app.subtitle.OutputOptions
import app.subtitle.SubtitleParser

abstract class PlainParser(@JvmField val cueReplacementBehavior: Int) : SubtitleParser {
    override fun getCueReplacementBehavior(): Int = cueReplacementBehavior

    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: Consumer) {}
}

// Stand-in for media3's SubtitleParser.Factory (not served), under the name the build gives it.
package subtitles

import app.subtitle.SubtitleParser
import format.TrackFormat

interface CueParserFactory {
    fun supportsMimeType(format: TrackFormat?): Boolean

    fun getSubtitleKind(format: TrackFormat?): Int

    fun createParser(format: TrackFormat?): SubtitleParser
}

// Stand-in for media3's caption track reader (the app's shrunk build names it so; no served artifact has this name).
package app.extractor

import app.media.TimedPayloadConsumer

class CaptionTrackReader(val outputs: List<TimedPayloadConsumer>)

// Stand-in for media3's DefaultAudioSink as the app's shrunk build names it: its capabilities receiver.
package output

import app.routing.AudioRouteHandler

class AudioOutput(@JvmField val capabilitiesReceiver: AudioRouteHandler?)

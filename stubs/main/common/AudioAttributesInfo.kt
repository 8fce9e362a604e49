// Stand-in for media3's AudioAttributes as the app's shrunk build names them.
package common

class AudioAttributesInfo

// Stand-in for media3's media source info as the app's shrunk build names it (no served artifact has this name).
package media

class SourceInfo

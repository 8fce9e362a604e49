// Stand-in for Glide's encode options, as the app's shrunk build names them.
package encoding

class EncodeOptions

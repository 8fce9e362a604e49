// Stand-in for Glide's Options as the app's shrunk build names them.
package load

class LoadOptions

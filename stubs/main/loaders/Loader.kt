// Stand-in for Glide's model loader, as the app's shrunk build names it.
package loaders

interface Loader

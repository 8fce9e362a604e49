// Stand-in for media3's Consumer (media3 is not in the build).
package app.runnables

interface Consumer {
  fun accept(value: Any?)
}

// Stand-in for the module that holds a Firebase component's parts, as the app's shrunk build names it.
package modules

class ComponentModule(
  @JvmField val firstProvider: Any?,
  @JvmField val firstSource: Any?,
  @JvmField val secondSource: Any?,
  @JvmField val secondProvider: Any?,
  @JvmField val thirdProvider: Any?,
  @JvmField val fourthProvider: Any?,
  @JvmField val taskRunner: Any?
)

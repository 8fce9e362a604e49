// Stand-in for Firebase's component (four providers, two dependency sources and a task runner), as the app's shrunk
// build names it.
package components

import providers.InstanceProvider
import scheduling.TaskRunner

class Component(
  @JvmField val first: InstanceProvider,
  @JvmField val second: InstanceProvider,
  @JvmField val third: InstanceProvider,
  @JvmField val fourth: InstanceProvider,
  @JvmField val firstSource: DependencySource,
  @JvmField val secondSource: DependencySource,
  @JvmField val taskRunner: TaskRunner
)

// Stand-in for WorkManager's work launcher as the app's shrunk build names it (no served artifact has this name).
package shared

import work.WorkProcessor

class ProcessorLauncher(@JvmField val processor: WorkProcessor)

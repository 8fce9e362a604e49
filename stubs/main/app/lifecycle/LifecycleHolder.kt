// Stand-in for a library's lifecycle forwarder (an obfuscated piece no package has): the registry it moves on, and
// whether it forwards every event.
package app.lifecycle

import androidx.lifecycle.LifecycleRegistry

class LifecycleHolder(val registry: LifecycleRegistry, var forced: Boolean)

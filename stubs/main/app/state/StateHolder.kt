// Stand-in for a library's started flag (an obfuscated piece no package has), set while its owner is started.
package app.state

class StateHolder(var started: Boolean = false)

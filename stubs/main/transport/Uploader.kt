// Stand-in for an uploader and its task as the app's shrunk build names them (library not identified): the serial
// executor its uploads run on.
package transport

import scheduling.SerialExecutor

class Uploader(@JvmField val executor: SerialExecutor)

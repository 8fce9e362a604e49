// Stand-in for a library file source (not served), under the name the build gives it: the file of a source, prepared
// before use.
package cache

import app.io.FlutterPlugin
import java.io.File
import storage.CacheWriter

interface FileCache {
    fun prepare(context: FlutterPlugin?, scheduleConfig: CacheWriter?)

    fun getSourceFile(source: FlutterPlugin?): File?
}

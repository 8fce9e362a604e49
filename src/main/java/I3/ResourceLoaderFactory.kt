/*
 * Opens drawable resources by id against the application context and builds a ResourceLoader whose
 * inner source depends on kind. Kind 0 uses this factory itself as the opener; any other kind asks
 * the multi-model factory for an Integer-to-InputStream loader. A companion helper copies an
 * HttpURLConnection's response headers into an m3.LazyHeadersBuilder.
 */
package I3

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import java.io.InputStream
import java.net.HttpURLConnection

class ResourceLoaderFactory(
    context: Context,
    // Selects which loader build() builds
    @JvmField val kind: Int
) : ResourceOpener,
    ModelLoaderFactory {

    @JvmField
    val appContext: Context = context

    /**
     * Keeps only the application context and defaults kind to 2, which build() treats like any
     * non-zero kind.
     */
    constructor(context: Context) : this(context = context.applicationContext, kind = 2)

    override fun getDataClass(): Class<*> = Drawable::class.java
    
    override fun close(data: Any) {
    }
    
    override fun open(theme: Resources.Theme?, resources: Resources, id: Int): Any? =
        M4.DrawableDecoderCompat.getDrawable(appContext, appContext, id, theme)


    override fun build(loaderFactory: MultiModelLoaderFactory): ModelLoader =
        when (kind) {
            0 -> ResourceLoader(appContext, this)
            else -> {
                // For every kind but 0, the resource loader wraps whatever loader the multi-model
                // factory returns for Integer models and InputStream data.
                val innerLoader = loaderFactory.build(Integer::class.java, InputStream::class.java)
                ResourceLoader(appContext, innerLoader)
            }
        }

    companion object {
        // Copies the connection's header fields, joining repeated values with commas
        @JvmStatic
        fun copyHeaders(connection: HttpURLConnection): m3.LazyHeadersBuilder {
            val headers = m3.LazyHeadersBuilder()
            for (entry in connection.headerFields.entries) {
                // HttpURLConnection keys the status line with null, so that entry is skipped;
                // values ["a", "b"] become "a,b".
                val key = entry.key ?: continue
                headers.setHeader(key, entry.value.joinToString(","))
            }
            return headers
        }
    }

}

package I3

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import java.io.InputStream
import java.net.HttpURLConnection

class f_2(
    context: Context,
    // Selects which loader t() builds
    @JvmField val a: Int
) : u_2,
    h_2 {

    @JvmField
    val b: Context = context

    constructor(context: Context) : this(context = context.applicationContext, a = 2)

    override fun b(): Class<*> = Drawable::class.java
    
    override fun e(data: Any) {
    }
    
    override fun f(theme: Resources.Theme?, resources: Resources, id: Int): Any? =
        M4.e_2.V(b, b, id, theme)


    override fun t(loaderFactory: z_2): t_2 =
        when (a) {
            0 -> b_2(b, this)
            else -> {
                val innerLoader = loaderFactory.a(Integer::class.java, InputStream::class.java)
                b_2(b, innerLoader)
            }
        }

    companion object {
        // Copies the connection's header fields, joining repeated values with commas
        @JvmStatic
        fun copyHeaders(connection: HttpURLConnection): m3.n_2 {
            val headers = m3.n_2()
            for (entry in connection.headerFields.entries) {
                val key = entry.key ?: continue
                headers.g(key, entry.value.joinToString(","))
            }
            return headers
        }
    }

}

// Stand-in for the webview plugin's pigeon SslCertificate message handlers (the plugin is not served): kind picks
// the call (0 getIssuedBy .. 4 getX509Certificate); the reply is [result] or [code, message, details].
package webview

import android.net.http.SslCertificate
import io.flutter.plugin.common.BasicMessageChannel

class SslCertificateHandler(private val api: SslCertificateApi, private val kind: Int) :
  BasicMessageChannel.MessageHandler<Any?> {
  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    val certificate = (message as List<*>)[0] as SslCertificate
    reply.reply(
      try {
        listOf(
          when (kind) {
            0 -> api.getIssuedBy(certificate)
            1 -> api.getIssuedTo(certificate)
            2 -> api.getValidNotAfterMsSinceEpoch(certificate)
            3 -> api.getValidNotBeforeMsSinceEpoch(certificate)
            else -> api.getX509Certificate(certificate)
          },
        )
      } catch (e: Throwable) {
        listOf(e.javaClass.simpleName, e.toString(), android.util.Log.getStackTraceString(e))
      },
    )
  }
}

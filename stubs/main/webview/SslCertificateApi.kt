// Stand-in for the webview plugin's pigeon SslCertificate proxy API (the plugin is not served): the five calls
// that its channels serve, and the registrar that gives their codec.
package webview

import android.net.http.SslCertificate
import io.flutter.plugin.common.MessageCodec

abstract class SslCertificateApi(@JvmField val holder: Registrar?) {
  interface Registrar {
    fun createCodec(): MessageCodec<Any?>
  }

  abstract fun getIssuedBy(certificate: SslCertificate): Any?

  abstract fun getIssuedTo(certificate: SslCertificate): Any?

  abstract fun getValidNotAfterMsSinceEpoch(certificate: SslCertificate): Long?

  abstract fun getValidNotBeforeMsSinceEpoch(certificate: SslCertificate): Long?

  abstract fun getX509Certificate(certificate: SslCertificate): Any?
}

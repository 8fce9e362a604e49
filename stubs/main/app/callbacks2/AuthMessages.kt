// Stand-in for the Firebase Auth Flutter plugin's pigeon pieces (no served artifact has them; a sign-in service), as
// the app's merged CallbackDispatcher names them: its messages, results and the maps of live resolvers, sessions and
// TOTP secrets.
package app.callbacks2

import io.flutter.plugin.common.BasicMessageChannel

class PluginError(val code: String, override val message: String?, val details: Any?) : RuntimeException(message)

class PhoneAssertionMessage(val verificationId: String?, val verificationCode: String?)

class SessionMessage {
    var id: String? = null
}

class TotpSecretMessage {
    var interval: Long? = null
    var codeLength: Long? = null
    var deadline: Long? = null
    var algorithm: String? = null
    lateinit var secretKey: String
}

interface CredentialResult {
    fun success(value: Any?)
    fun complete()
    fun error(error: Throwable)
}

interface LinkResult {
    fun deliver(value: Any?)
    fun complete()
    fun error(error: Throwable)
}

interface TotpResult {
    fun success(value: Any?)
    fun complete()
    fun error(error: Throwable)
}

/** Replies on a pigeon channel: the value, or the error's code, message and details. */
class ReplyResult(private val replyList: ArrayList<Any?>, private val reply: BasicMessageChannel.Reply<Any?>, private val kind: Int) {
    fun success(value: Any?) {
        replyList.add(value)
        reply.reply(replyList)
    }

    fun error(error: Throwable) {
        val pluginError = error as? PluginError
        replyList.addAll(listOf(pluginError?.code ?: error.javaClass.simpleName, error.message, pluginError?.details))
        reply.reply(replyList)
    }
}

object MultiFactorApi {
    val resolvers = HashMap<String?, Any?>()
    val assertions = HashMap<String?, Any?>()
    val sessions = HashMap<String?, Any?>()
}

object TotpApi {
    val secrets = HashMap<String?, Any?>()
}

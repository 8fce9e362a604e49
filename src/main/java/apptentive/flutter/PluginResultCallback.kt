/*
 * Answers one Flutter method call with the result of an Apptentive registration, token update or
 * login, picked by kind. Registration replies success(true or false), while token update and login
 * reply success(true) or an error with a kind-specific message. On registration success the plugin
 * is marked registered and its activity-info callback is registered before the reply is sent.
 */
package apptentive.flutter

import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.LoginResult
import apptentive.com.android.feedback.RegisterResult
import io.flutter.plugin.common.MethodChannel
import app.logging.LogTag
import app.logging.Logger

// kind selects the handled result: 0 registration, 1 token update, anything else login.
class PluginResultCallback(
    private val result: MethodChannel.Result,
    private val plugin: FlutterPlugin,
    private val kind: Int,
) : Function1<Any, Unit> {

    /**
     * Defaults kind to 0, so this form only handles registration results.
     */
    constructor(plugin: FlutterPlugin, result: MethodChannel.Result) : this(result, plugin, 0)

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // A value that doesn't match kind makes the cast throw ClassCastException, and the
                // call is never answered.
                val registerResult = value as RegisterResult
                val isRegisterSuccess = registerResult is RegisterResult.Success

                if (isRegisterSuccess) {
                    plugin.registered = true
                    Logger.info(LogTag("Flutter"), "register ApptentiveActivityInfoCallback")
                    Apptentive.registerApptentiveActivityInfoCallback(plugin.activityInfoCallback)
                }

                result.success(isRegisterSuccess)
            }
            1 -> {
                val loginResult = value as LoginResult
                if (loginResult is LoginResult.Success) {
                    result.success(true)
                } else {
                    result.error("Apptentive Error", "Failed to update token", null)
                }
            }
            else -> {
                val loginResult = value as LoginResult
                if (loginResult is LoginResult.Success) {
                    result.success(true)
                } else {
                    result.error("Apptentive Error", "Failed to login", null)
                }
            }
        }
    }
}

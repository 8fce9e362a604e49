// Stand-in for Firebase Auth's reCAPTCHA Enterprise token source (firebase-auth and reCAPTCHA are not served): a sign-
// in service, so it has no token to give.
package app.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction

class RecaptchaHelper(@JvmField val app: Any?, @JvmField val auth: Any?) {
  fun getToken(tenantId: String?, forceRefresh: Boolean, action: RecaptchaAction?): Task<String> =
    Tasks.forException(IllegalStateException("reCAPTCHA is not available"))
}

// Stand-in for Firebase Auth's fallback that retries a call with a reCAPTCHA Enterprise token (firebase-auth is not
// served).
package app.data.system

import app.auth.RecaptchaContinuation
import app.auth.RecaptchaHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction

class RecaptchaFallbackContinuation(
  private val tenantId: String?,
  private val helper: RecaptchaHelper,
  private val action: RecaptchaAction?,
  private val call: RecaptchaContinuation?
) : Continuation<Any, Task<Any>> {
  override fun then(task: Task<Any>): Task<Any> = task
}

// Stand-in for reCAPTCHA's action name (not served).
package com.google.android.recaptcha

class RecaptchaAction(private val action: String) {
  override fun toString(): String = action
}

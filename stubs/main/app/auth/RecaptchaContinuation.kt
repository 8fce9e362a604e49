// Stand-in for Firebase Auth's step that runs a call with a reCAPTCHA token (firebase-auth is not served).
package app.auth

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

interface RecaptchaContinuation : Continuation<String, Task<Any>>

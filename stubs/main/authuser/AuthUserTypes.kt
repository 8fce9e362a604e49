// Stand-in for Firebase Auth's stored user pieces (Firebase Auth, a sign-in service, is not served), as the app's
// merged ConfigHolder names them: the user read back from storage, its metadata and provider infos, the verification
// token result and the reCAPTCHA fallback.
package authuser

import android.app.Activity
import app.appcore.AppInstance
import com.google.android.gms.internal.firebase_auth_api.p0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject

class StoredUser(@JvmField val app: AppInstance, @JvmField val userInfos: List<*>) {
    @JvmField var tokenState: p0_2? = null
    @JvmField var isAnonymous: Boolean? = true
    @JvmField var version: String? = null
    @JvmField var metadata: StoredUserMetadata? = null
    @JvmField var passkeys: List<*>? = null
    var multiFactorInfo: List<*>? = null
}

class StoredUserMetadata(@JvmField val lastSignInTimestamp: Long, @JvmField val creationTimestamp: Long) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): StoredUserMetadata =
            StoredUserMetadata(json.optLong("lastSignInTimestamp"), json.optLong("creationTimestamp"))
    }
}

class UserInfoEntry(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): UserInfoEntry = UserInfoEntry(JSONObject(json))
    }
}

class VerificationTokenResult(@JvmField val recaptchaToken: String?, @JvmField val playIntegrityToken: String?, @JvmField val error: Any?)

fun interface RecaptchaFlow {
    fun start(auth: FirebaseAuth, activity: Activity, source: TaskCompletionSource<*>)
}

// Stand-in for Firebase Auth's multi-factor and passkey infos (a sign-in service, not served), each read from its
// JSON.
package authmodel

import org.json.JSONObject

class PhoneFactorInfo(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic fun fromJson(json: JSONObject) = PhoneFactorInfo(json)
    }
}

class TotpFactorInfo(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic fun fromJson(json: JSONObject) = TotpFactorInfo(json)
    }
}

class PasskeyInfo(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic fun fromJson(json: JSONObject) = PasskeyInfo(json)
    }
}

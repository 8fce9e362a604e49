// Stand-in for the credentials play-services provider's callbacks as the app's shrunk build names them (no served
// artifact has these names).
package credential

interface CredentialCallback {
    fun onResult(response: CredentialResponse)

    fun onError(error: Any?)
}

class CredentialResponse(@JvmField val data: Any?)

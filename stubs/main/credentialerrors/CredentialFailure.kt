// Stand-in for a credential failure of the credentials play-services provider as the app's shrunk build names it.
package credentialerrors

class CredentialFailure(message: String?) : Exception(message)

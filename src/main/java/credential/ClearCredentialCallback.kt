package credential

import android.credentials.ClearCredentialStateException
import android.os.OutcomeReceiver
import android.util.Log
import callback.CredentialContinuation
import credentialerror.ClearCredentialError

/**
 * Adapts the framework's clear-credential outcome to a CredentialContinuation, forwarding success
 * and mapping every failure.
 */
class ClearCredentialCallback(private val continuation: CredentialContinuation) :
  OutcomeReceiver<Void, ClearCredentialStateException> {

  override fun onResult(result: Void?) {
    Log.i("CredManProvService", "Clear result returned from framework: ")
    continuation.onResult(result)
  }

  override fun onError(error: ClearCredentialStateException) {
    Log.i("CredManProvService", "ClearCredentialStateException error returned from framework")
    // Every framework failure reaches the continuation as a ClearCredentialError built with null.
    continuation.onError(ClearCredentialError(null))
  }
}

package credential

import android.credentials.ClearCredentialStateException
import android.os.OutcomeReceiver
import android.util.Log
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnknownException

/**
 * Adapts the framework's clear-credential outcome to a CredentialManagerCallback, forwarding success
 * and mapping every failure.
 */
class ClearCredentialCallback(private val continuation: CredentialManagerCallback<Void?, ClearCredentialException>) :
  OutcomeReceiver<Void, ClearCredentialStateException> {

  override fun onResult(result: Void?) {
    Log.i("CredManProvService", "Clear result returned from framework: ")
    continuation.onResult(result)
  }

  override fun onError(error: ClearCredentialStateException) {
    Log.i("CredManProvService", "ClearCredentialStateException error returned from framework")
    // Every framework failure reaches the continuation as a ClearCredentialUnknownException built with null.
    continuation.onError(ClearCredentialUnknownException(null))
  }
}

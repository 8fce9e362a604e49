// Stand-in for Firebase Auth's ID-token listener (Firebase Auth, a sign-in service, is not served).
package app.callbacks;

import com.google.firebase.auth.FirebaseAuth;

public interface TokenListenerNotifier {
  void dispatch(FirebaseAuth auth);
}

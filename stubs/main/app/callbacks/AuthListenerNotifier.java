// Stand-in for Firebase Auth's auth-state listener (Firebase Auth, a sign-in service, is not served).
package app.callbacks;

import com.google.firebase.auth.FirebaseAuth;

public interface AuthListenerNotifier {
  void dispatch(FirebaseAuth auth);
}

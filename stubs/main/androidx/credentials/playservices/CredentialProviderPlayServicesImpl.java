// Stand-in for the credentials play-services provider (a sign-in service) as the app's shrunk build names its two
// failure lambdas: each passes the failure to the callback.
package androidx.credentials.playservices;

import credential.CredentialCallback;
import kotlin.jvm.internal.Ref;

public final class CredentialProviderPlayServicesImpl {
  public static void $r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(CredentialCallback callback, Exception error) {
    callback.onError(error);
  }

  public static void $r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(CredentialCallback callback, Ref.ObjectRef<?> error) {
    callback.onError(error.element);
  }
}

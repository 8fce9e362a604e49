// Stand-in for Firebase Auth's app config (Firebase Auth, a sign-in service, is not served).
package app.firebase;

public final class AppConfig {}

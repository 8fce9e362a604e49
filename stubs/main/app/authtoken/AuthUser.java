// Stand-in for Firebase Auth's signed-in user (Firebase Auth, a sign-in service, is not served).
package app.authtoken;

public final class AuthUser {}

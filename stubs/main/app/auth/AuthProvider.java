// Stand-in for Firebase Auth's internal provider component (Firebase Auth, a sign-in service, is not served).
package app.auth;

public final class AuthProvider {}

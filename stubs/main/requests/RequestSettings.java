// Stand-in for Firebase Auth's request settings as the app's shrunk build names them (a sign-in service, not served).
package requests;

public final class RequestSettings {}

// Stand-in for Play services Identity's API client (a sign-in service, not rebuilt), as the app's shrunk build names it.
package identity;

public class IdentityApi {}

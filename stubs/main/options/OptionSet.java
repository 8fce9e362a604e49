// Stand-in for a keyset-manager option set of Firebase Auth's Tink copy, as the app's shrunk build names it.
package options;

public class OptionSet {}

// Stand-in for Tink's AesCtrHmacAeadKey as the app's shrunk build names it (the constructor called differs from the
// served one).
package aeadkeys;

public class AesCtrHmacKey {}

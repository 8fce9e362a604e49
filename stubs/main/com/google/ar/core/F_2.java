// Stand-in for an obfuscated class of the app's shrunk build filed under ARCore's package that no served artifact
// has; in ConfigHolder's keyset role, the backend AEAD.
package com.google.ar.core;

public class F_2 {}

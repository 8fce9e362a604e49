// Stand-in for Tink's IndCpaCipher as the app's shrunk build names it: a cipher that an AEAD wraps.
package crypto;

public interface SymmetricCipher {}

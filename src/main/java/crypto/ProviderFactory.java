/*
 * Creates an object for a cipher name from a given Provider, possibly failing for an unknown
 * algorithm or padding.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface ProviderFactory {
    Object newInstance(String cipherName, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}

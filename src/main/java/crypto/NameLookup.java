/*
 * Creates an object for a cipher name, possibly throwing GeneralSecurityException.
 */
package crypto;

import java.security.GeneralSecurityException;

public interface NameLookup {
    Object create(String cipherName) throws GeneralSecurityException;
}

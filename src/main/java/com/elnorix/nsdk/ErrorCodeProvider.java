/*
 * Marker interface with no members; it bounds the type parameter of ErrorFactory.
 */
package com.elnorix.nsdk;

public interface ErrorCodeProvider {
}

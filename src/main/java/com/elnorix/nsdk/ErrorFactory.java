/*
 * Builds error values of type E from integer codes, plus a separate default value.
 */
package com.elnorix.nsdk;

public interface ErrorFactory<E extends ErrorCodeProvider> {
    E defaultOnError();

    E from(int errorCode);
}

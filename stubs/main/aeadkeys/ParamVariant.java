// Stand-in for Tink's AesCtrHmacAeadParameters.Variant as the app's shrunk build names it.
package aeadkeys;

public enum ParamVariant { TINK, CRUNCHY, NO_PREFIX }

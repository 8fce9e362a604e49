// Stand-in for Tink's HmacParameters.HashType and .Variant, which the app's shrunk build names as one enum.
package mac;

public enum HmacEnum { SHA1, SHA224, SHA256, SHA384, SHA512, TINK, CRUNCHY, LEGACY, NO_PREFIX }

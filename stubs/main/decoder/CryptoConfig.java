// Stand-in for media3's decoder CryptoConfig: the configuration of a decoder's decryption.
package decoder;

public interface CryptoConfig {}

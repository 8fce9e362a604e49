// Stand-in for Tink's HmacParameters as the app's shrunk build names it (the constructor called differs from the
// served one).
package mac;

public class HmacParams {
  public final int keySize;
  public final int tagSize;
  public final HmacEnum variant;
  public final HmacEnum hashType;

  public HmacParams(Integer keySize, Integer tagSize, HmacEnum variant, HmacEnum hashType) {
    this.keySize = keySize;
    this.tagSize = tagSize;
    this.variant = variant;
    this.hashType = hashType;
  }
}

// Stand-in for Play services' measurement consent source internals: where a consent setting came from, with the
// one-character code that a consent string writes for it.
package measurement;

public enum ConsentSource {
  UNSET('-'),
  TCF('0'),
  API('1'),
  MANIFEST('2'),
  INITIALIZATION('3');

  public final char code;

  ConsentSource(char code) {
    this.code = code;
  }
}

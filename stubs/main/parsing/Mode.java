// Stand-in for media3's HLS media playlist that a playlist parser continues from.
package parsing;

public final class Mode {}

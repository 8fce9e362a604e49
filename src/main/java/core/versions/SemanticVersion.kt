/*
 * Represents a major.minor.patch version that orders by its numeric parts, ignores the pre-release
 * label in equality, and prints the label after a hyphen.
 */
package core.versions

import java.math.BigInteger

public class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val preRelease: String
) : Comparable<SemanticVersion> {

  /**
   * Packs the parts into one number with minor and patch each in a 32-bit slot. For example, 1.2.3
   * becomes (1 shl 64) or (2 shl 32) or 3, which orders by major, then minor, then patch.
   */
  private val bigIntegerLazy: BigInteger by lazy {
    BigInteger.valueOf(major.toLong())
        .shiftLeft(32).or(BigInteger.valueOf(minor.toLong()))
        .shiftLeft(32).or(BigInteger.valueOf(patch.toLong()))
  }

  override fun compareTo(other: SemanticVersion): Int {
    return bigIntegerLazy.compareTo(other.bigIntegerLazy)
  }

  // The pre-release label takes no part in equality.
  override fun equals(other: Any?): Boolean {
    if (other !is SemanticVersion) {
      return false
    }
    return major == other.major && minor == other.minor && patch == other.patch
  }

  override fun hashCode(): Int {
    // Hashes exactly the fields equals compares, so versions differing only in label hash alike.
    return ((527 + major) * 31 + minor) * 31 + patch
  }

  override fun toString(): String {
    val preReleaseComponent = if (preRelease.isNotBlank()) "-$preRelease" else ""
    return "$major.$minor.$patch$preReleaseComponent"
  }

  public companion object {
    // Constructed and discarded.
    init {
      SemanticVersion(0, 0, 0, "")
    }

    @JvmField
    public val DEFAULT: SemanticVersion = SemanticVersion(0, 1, 0, "")

    init {
      SemanticVersion(1, 0, 0, "")
    }
  }
}

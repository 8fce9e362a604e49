// Stand-in for the Play services location parcel constants (not served), as the app's shrunk build names them.
package location

object ParcelFlags {
  @JvmField val DEFAULT = Any()
}

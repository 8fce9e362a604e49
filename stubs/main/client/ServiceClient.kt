// Stand-in for Play services' client of a bound service (not served), as the app's shrunk build names it.
package client

import com.google.android.gms.common.d_2

interface ServiceClient {
  fun getAvailableFeatures(): Array<d_2>?

  fun getBoundService(): Any
}

// Stand-in for a fragment's view model extras producer as the app's shrunk build names it (the served fragment
// 1.1.0 has no creation extras): holds the fragment.
package viewmodel

import androidx.fragment.app.Fragment

class ViewModelStoreOwnerProvider(@JvmField val owner: Fragment, @JvmField val kind: Int)

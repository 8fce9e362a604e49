// Stand-in for androidx.core's SupportMenuItem as the app's shrunk build names it.
package menuitems;

import android.view.MenuItem;

public interface CompatMenuItem extends MenuItem {}

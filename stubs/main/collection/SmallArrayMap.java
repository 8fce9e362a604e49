// Stand-in for androidx.collection's SimpleArrayMap as the app's shrunk build names it.
package collection;

import java.util.HashMap;

public class SmallArrayMap extends HashMap<Object, Object> {}

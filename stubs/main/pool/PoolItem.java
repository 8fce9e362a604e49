// Stand-in for an item of Glide's FactoryPools, under the name the build gave it: a list kept for reuse.
package pool;

import java.util.ArrayList;

public class PoolItem extends ArrayList<Object> {
}

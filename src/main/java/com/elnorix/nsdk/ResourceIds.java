/*
 * Class that cannot be instantiated from outside and declares no members.
 */
package com.elnorix.nsdk;

public final class ResourceIds {
    private ResourceIds() {
    }
}

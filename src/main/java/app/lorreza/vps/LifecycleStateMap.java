/*
 * Maps the ordinals of ON_RESUME and ON_PAUSE to case numbers 1 and 2, and every other event stays
 * 0.
 */
package app.lorreza.vps;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table for switches over Lifecycle.Event
public abstract class LifecycleStateMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // Each store is guarded on its own, so a constant absent at run time leaves only its slot
        // at 0.
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}

/*
 * Builds a table indexed by StylePropertyValueKind ordinal that turns each known kind into a case
 * number: CONSTANT 1, TRANSITION 2, EXPRESSION 3, UNDEFINED 4. Unlisted kinds keep 0.
 */
package style.dsl;

import com.mapbox.maps.StylePropertyValueKind;

public abstract class StylePropertyKindMap {
    public static final int[] $SwitchMap$com$mapbox$maps$StylePropertyValueKind;

    static {
        int[] kinds = new int[StylePropertyValueKind.values().length];
        // Each entry is guarded separately, so a constant missing from the runtime enum leaves its
        // slot at 0 without failing class initialisation.
        try {
            kinds[StylePropertyValueKind.CONSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[StylePropertyValueKind.TRANSITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[StylePropertyValueKind.EXPRESSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[StylePropertyValueKind.UNDEFINED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mapbox$maps$StylePropertyValueKind = kinds;
    }
}

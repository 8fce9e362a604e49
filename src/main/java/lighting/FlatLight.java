/*
 * Flat light source that returns the label given at construction and the fixed type name "flat".
 */
package lighting;

import render.LightSource;

public final class FlatLight extends LightSource implements FlatLightKind {
    public final String label;

    public FlatLight(String label) {
        this.label = label;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final String getType() {
        return "flat";
    }
}

/*
 * Ambient light source that reports the label it was built with and the fixed type name "ambient".
 */
package lighting;

import render.LightSource;

public final class AmbientLight extends LightSource implements AmbientLightKind {
    public final String label;

    public AmbientLight(String label) {
        this.label = label;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final String getType() {
        return "ambient";
    }
}

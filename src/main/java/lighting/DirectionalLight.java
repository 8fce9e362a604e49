/*
 * Directional light source that returns its constructor label and the fixed type name
 * "directional".
 */
package lighting;

import render.LightSource;

public final class DirectionalLight extends LightSource implements DirectionalLightKind {
    public final String label;

    public DirectionalLight(String label) {
        this.label = label;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final String getType() {
        return "directional";
    }
}

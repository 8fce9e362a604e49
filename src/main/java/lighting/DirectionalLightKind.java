/*
 * Empty marker interface implemented by DirectionalLight.
 */
package lighting;

public interface DirectionalLightKind {
}

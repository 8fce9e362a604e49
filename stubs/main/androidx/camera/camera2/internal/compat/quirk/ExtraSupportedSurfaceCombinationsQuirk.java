// Stand-in for CameraX's device quirk for extra surface combinations (camera-camera2 is not in the build).
package androidx.camera.camera2.internal.compat.quirk;

public class ExtraSupportedSurfaceCombinationsQuirk {}

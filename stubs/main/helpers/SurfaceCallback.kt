// Stand-in for CameraX's surface list callback type as the app's shrunk build names it (no served artifact has
// this name).
package helpers

interface SurfaceCallback

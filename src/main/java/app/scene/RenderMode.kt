package app.scene

/** How [MeshRenderer] draws the mesh: its triangles' edges. */
enum class RenderMode {
    WIREFRAME,
}

/*
 * Keeps mesh chunks by id and draws each one as lines with one shared shader program, placed by
 * projection times view times its own model matrix. updateChunks replaces the map's contents, and
 * draw uploads any chunk marked as needing it before drawing it, turning its triangles into edge
 * pairs. initGl builds the program and marks every present chunk for upload, and dispose deletes
 * the buffers and the program.
 */
package app.scene

import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Size
import com.elnorix.nsdk.DepthBuffer
import com.elnorix.nsdk.MeshData
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap

/**
 * Draws mesh chunks over the AR camera's frames, each placed by its model matrix; in [RenderMode.WIREFRAME], the
 * edges of its triangles. Chunks reach the GPU on the GL thread, on the draw after they were added.
 */
class MeshRenderer(private val currentFrameHolder: FrameHolder) : FrameListener {
    var renderMode = RenderMode.WIREFRAME
    /**
     * A concurrent map lets updateChunks change it while draw iterates, without a
     * ConcurrentModificationException.
     */
    val chunks: MutableMap<Long, RenderableMeshChunk> = ConcurrentHashMap()
    @Volatile
    var depthBuffer: DepthBuffer? = null
    private var program = 0
    private var positionAttrib = 0
    private var mvpUniform = 0
    private val mvp = FloatArray(16)
    private val viewProjection = FloatArray(16)

    /** Keeps the latest depth buffer, which has the frame's depth behind the mesh. */
    fun processFrame(depth: DepthBuffer) {
        depthBuffer = depth
    }

    /** Replaces the chunks by [meshes], each placed by a copy of [modelMatrix]. */
    fun updateChunks(meshes: Map<Long, MeshData>, modelMatrix: FloatArray) {
        // Ids missing from meshes are dropped, then every id in meshes gets a new chunk: chunks
        // {1, 2} with meshes {2, 3} leave 2 replaced and 3 added.
        chunks.keys.retainAll(meshes.keys)
        meshes.forEach { (id, mesh) -> chunks[id] = RenderableMeshChunk(mesh, modelMatrix.copyOf()) }
    }

    override fun initGl() {
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(program)
        positionAttrib = GLES20.glGetAttribLocation(program, "a_Position")
        mvpUniform = GLES20.glGetUniformLocation(program, "u_Mvp")
        // Buffer handles from an earlier context are not valid in a new one, so every chunk
        // re-uploads on the next draw.
        chunks.values.forEach { it.needsGpuLoad = true }
    }

    override fun draw(viewTransform: FloatArray, projectionMatrix: FloatArray) {
        // Nothing draws until initGl has built the program and a camera frame is held.
        if (program == 0 || currentFrameHolder.frame == null) return
        Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, viewTransform, 0)
        GLES20.glUseProgram(program)
        for (chunk in chunks.values) {
            if (chunk.needsGpuLoad) upload(chunk)
            Matrix.multiplyMM(mvp, 0, viewProjection, 0, chunk.modelMatrix, 0)
            GLES20.glUniformMatrix4fv(mvpUniform, 1, false, mvp, 0)
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, chunk.vertexBufferHandle)
            GLES20.glEnableVertexAttribArray(positionAttrib)
            // Three tightly packed floats per vertex, read from the start of the bound buffer.
            GLES20.glVertexAttribPointer(positionAttrib, 3, GLES20.GL_FLOAT, false, 0, 0)
            GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, chunk.indexBufferHandle)
            GLES20.glDrawElements(GLES20.GL_LINES, chunk.indexCount, GLES20.GL_UNSIGNED_INT, 0)
        }
        // Unbinding leaves no buffer bound for whatever draws next.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0)
    }

    override fun setViewSize(size: Size) {}

    override fun dispose() {
        chunks.values.forEach { GLES20.glDeleteBuffers(2, intArrayOf(it.vertexBufferHandle, it.indexBufferHandle), 0) }
        GLES20.glDeleteProgram(program)
        program = 0
    }

    /** The chunk's vertices and, for the wireframe, each triangle's three edges as lines. */
    private fun upload(chunk: RenderableMeshChunk) {
        val mesh = chunk.meshData
        // Each triangle's three indices become three lines of two indices, so the line list is
        // twice as long: 2 triangles, 6 indices, 12 line indices.
        val lines = IntArray(mesh.indices.size * 2)
        for (t in 0 until mesh.indices.size / 3) {
            val a = mesh.indices[3 * t]
            val b = mesh.indices[3 * t + 1]
            val c = mesh.indices[3 * t + 2]
            intArrayOf(a, b, b, c, c, a).copyInto(lines, 6 * t)
        }
        val handles = IntArray(2)
        GLES20.glGenBuffers(2, handles, 0)
        chunk.vertexBufferHandle = handles[0]
        chunk.indexBufferHandle = handles[1]
        chunk.indexCount = lines.size
        // Four bytes per float and int, in native byte order, in direct buffers that GL can read.
        val vertices = ByteBuffer.allocateDirect(mesh.vertices.size * 4).order(ByteOrder.nativeOrder())
        vertices.asFloatBuffer().put(mesh.vertices)
        val indices = ByteBuffer.allocateDirect(lines.size * 4).order(ByteOrder.nativeOrder())
        indices.asIntBuffer().put(lines)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, handles[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.capacity(), vertices, GLES20.GL_STATIC_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, handles[1])
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.capacity(), indices, GLES20.GL_STATIC_DRAW)
        chunk.needsGpuLoad = false
    }

    private fun shader(type: Int, source: String): Int =
        GLES20.glCreateShader(type).also {
            GLES20.glShaderSource(it, source)
            GLES20.glCompileShader(it)
        }

    private companion object {
        const val VERTEX_SHADER = """
            uniform mat4 u_Mvp;
            attribute vec4 a_Position;
            void main() { gl_Position = u_Mvp * a_Position; }
        """
        const val FRAGMENT_SHADER = """
            precision mediump float;
            void main() { gl_FragColor = vec4(0.2, 0.9, 1.0, 0.8); }
        """
    }
}

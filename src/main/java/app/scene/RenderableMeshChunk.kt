/*
 * Holds one mesh chunk ready for drawing: its mesh data, model matrix and optional texture bytes,
 * plus GPU handles that start at 0 and a needsGpuLoad flag that starts true. equals, hashCode and
 * toString are written out so the arrays are hashed and printed by content rather than by
 * reference; equals compares textureData by content but modelMatrix by identity.
 */
package app.scene

import com.elnorix.nsdk.MeshData

data class RenderableMeshChunk(
    val meshData: MeshData,
    val modelMatrix: FloatArray,
    val textureData: ByteArray? = null,
    var needsGpuLoad: Boolean = true
) {
    /**
     * Although these handles are declared in the class body, they still take part in equals and
     * hashCode, so a chunk's hash changes once they are filled in.
     */
    var vertexBufferHandle: Int = 0
    var uvBufferHandle: Int = 0
    var indexBufferHandle: Int = 0
    var indexCount: Int = 0
    var normalBufferHandle: Int = 0
    var textureHandle: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenderableMeshChunk) return false

        if (meshData != other.meshData) return false
        // Identity check: two chunks holding equal but separate matrix arrays are not equal, even
        // though their hashes match.
        if (modelMatrix !== other.modelMatrix) return false
        // The nullable contentEquals treats two null textures as equal.
        if (!textureData.contentEquals(other.textureData)) return false
        if (needsGpuLoad != other.needsGpuLoad) return false
        if (vertexBufferHandle != other.vertexBufferHandle) return false
        if (uvBufferHandle != other.uvBufferHandle) return false
        if (indexBufferHandle != other.indexBufferHandle) return false
        if (indexCount != other.indexCount) return false
        if (normalBufferHandle != other.normalBufferHandle) return false
        if (textureHandle != other.textureHandle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = meshData.hashCode()
        result = 31 * result + modelMatrix.contentHashCode()
        result = 31 * result + textureData.contentHashCode()
        result = 31 * result + needsGpuLoad.hashCode()
        result = 31 * result + vertexBufferHandle
        result = 31 * result + uvBufferHandle
        result = 31 * result + indexBufferHandle
        result = 31 * result + indexCount
        result = 31 * result + normalBufferHandle
        result = 31 * result + textureHandle
        return result
    }

    override fun toString(): String =
        "RenderableMeshChunk(meshData=" + meshData +
            ", modelMatrix=" + modelMatrix.contentToString() +
            ", textureData=" + textureData.contentToString() +
            ", needsGpuLoad=" + needsGpuLoad +
            ", vertexBufferHandle=" + vertexBufferHandle +
            ", uvBufferHandle=" + uvBufferHandle +
            ", indexBufferHandle=" + indexBufferHandle +
            ", indexCount=" + indexCount +
            ", normalBufferHandle=" + normalBufferHandle +
            ", textureHandle=" + textureHandle + ")"
}

// Stand-in for the shrunk build's merged helper class util.MapUtils (an obfuscated merge no package has): here the
// readers of a scan's saved mesh, a packed mesh (vertices, then triangle indices) or a Draco file.
package util

import com.elnorix.ixtefen.DracoUtilsJni
import com.elnorix.ixtefen.MultiArray
import com.elnorix.nsdk.MeshData
import java.io.File

object MapUtils {
    @JvmStatic
    fun loadMeshArchive(file: File): MeshData =
        MultiArray(file.readBytes()).use { MeshData(it.getFloatBuffer(0), null, it.getIntBuffer(1), null) }

    /** The decoder gives positions, texture coordinates (or null) and indices. */
    @JvmStatic
    fun loadDracoMesh(file: File): MeshData {
        val parts = DracoUtilsJni.decodeMesh(file.readBytes())
        return MeshData(parts[0] as FloatArray, parts[1] as FloatArray?, parts[2] as IntArray, null)
    }
}

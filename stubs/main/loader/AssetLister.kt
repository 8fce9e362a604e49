// Stand-in for the Flutter loader's asset lookup (not served): an asset's path inside the app's Flutter assets.
package loader

class AssetLister(private val assetsDir: String = "flutter_assets") {
    fun resolve(name: String): String = "$assetsDir/$name"
}

// Stand-in for emoji2's metadata loader as the app's shrunk build names it (no served artifact has this name).
package emoji

interface MetadataLoader {
    fun load(callback: ExecutorLoadCallback)
}

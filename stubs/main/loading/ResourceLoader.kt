// Stand-in for Glide's ModelLoader (not served), under the name the build gives it.
package loading

interface ResourceLoader

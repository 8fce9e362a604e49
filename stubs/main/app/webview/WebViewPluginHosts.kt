// Stand-in for the webview plugin's pigeon pieces as the app's shrunk build names them (no served artifact has them):
// the API hosts with their registrar, the asset manager wrapper, and the error a host call reports.
package app.webview

import android.content.res.AssetManager

class AssetHost(val bridge: Registrar)

class HttpAuthHost(val bridge: Registrar)

class Registrar(val registry: Any, val assets: Any)

class FlutterAssetManager(val assetManager: AssetManager, val resolver: Resolver) {
    class Resolver(val lister: Any)
}

class ApiError(val code: String, val errorMessage: String?, val details: Any?) : Throwable(errorMessage)

/*
 * Serves one asset call per handler instance, chosen by kind when it is built: registering the
 * host's asset manager under a token, listing an asset directory, or resolving a file path. Each
 * branch unpacks its arguments from the message list, runs the call, and always replies with a
 * list: a single element on success, or code, message and details on failure.
 */
package app.webview

import android.util.Log
import java.io.IOException
import loader.AssetLister
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Answers asset manager calls; [kind] selects the call:
 * 0 registers the instance, 1 lists a directory, anything else resolves a file path.
 */
class AssetApiHandler(
  val host: AssetHost,
  val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?> {

  override fun onMessage(message: Any?, result: BasicMessageChannel.Reply<Any?>) {
    when (kind) {
      0 -> {
        // The argument casts sit outside the try, so a malformed message throws out of onMessage
        // instead of producing an error reply.
        val args = message as List<Any?>
        val token = args[0] as Long
        val wrapped = try {
          val bridge = host.bridge
          (bridge.registry as webview.InstanceManager).register(token, bridge.assets as FlutterAssetManager)
          listOf(null)
        } catch (e: Throwable) {
          if (e is ApiError) {
            listOf(e.code, e.errorMessage, e.details)
          } else {
            listOf(
              e.javaClass.simpleName,
              e.toString(),
              "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
            )
          }
        }
        result.reply(wrapped)
      }

      1 -> {
        val args = message as List<Any?>
        val assets = args[0] as FlutterAssetManager
        val path = args[1] as String
        val wrapped = try {
          val names = try {
            val list = assets.assetManager.list(path)
            // A null listing becomes an empty list, so the caller gets [[]] rather than [null].
            if (list == null) ArrayList<String>() else list.asList()
          } catch (e: IOException) {
            // Only the message is kept, and the outer catch then reports it under the name
            // RuntimeException.
            throw RuntimeException(e.message)
          }
          listOf(names)
        } catch (e: Throwable) {
          if (e is ApiError) {
            listOf(e.code, e.errorMessage, e.details)
          } else {
            listOf(
              e.javaClass.simpleName,
              e.toString(),
              "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
            )
          }
        }
        result.reply(wrapped)
      }

      else -> {
        val args = message as List<Any?>
        val assets = args[0] as FlutterAssetManager
        val path = args[1] as String
        val wrapped = try {
          listOf((assets.resolver.lister as AssetLister).resolve(path))
        } catch (e: Throwable) {
          if (e is ApiError) {
            listOf(e.code, e.errorMessage, e.details)
          } else {
            listOf(
              e.javaClass.simpleName,
              e.toString(),
              "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}",
            )
          }
        }
        result.reply(wrapped)
      }
    }
  }
}

/*
 * Handles Dart's scan-view channel messages for one operation, fixed by op. Op 0 starts the
 * scanner; 1 stops it and saves; 2 returns the voxel size; 3 sets the focus lens position; any
 * other op sets the exposure bias. Each op replies with wrapResult or wrapError. Op 1 defers its
 * reply until saving finishes.
 */
package app.pigeon

import app.lorreza.vps.ScanController
import io.flutter.plugin.common.BasicMessageChannel
import kotlinx.coroutines.launch

class ScanViewCallHandler(
    val controller: ScanController, private val op: Int
) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (op) {
            0 -> {
                // The casts sit outside the try. A malformed message throws from onMessage instead
                // of producing an error reply.
                val args = message as List<*>
                val width = args[0] as Double
                val height = args[1] as Double
                val recordingMode = args[2] as RecordingMode
                val scanId = args[3] as String?
                val wrapped = try {
                    controller.startScanner(recordingMode, scanId)
                    wrapResult(null)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            1 -> {
                // Turns saveScan's outcome into the single reply for this message.
                val result: (Result<Unit>) -> Unit = { outcome ->
                    val error = outcome.exceptionOrNull()
                    if (error != null) {
                        reply.reply(wrapError(error))
                    } else {
                        reply.reply(wrapResult(null))
                    }
                }
                // Unlike the other ops, exceptions here are not turned into an error reply.
                controller.stopScanner()
                controller.view?.pauseAr()
                // launch returns at once, so onMessage finishes with no reply sent. The reply
                // comes when saveScan calls result.
                controller.scope.launch { controller.saveScan(result) }
            }
            2 -> {
                reply.reply(try {
                    // An exception from reading voxelSize becomes an error reply.
                    wrapResult(controller.voxelSize)
                } catch (exception: Throwable) {
                    wrapError(exception)
                })
            }
            3 -> {
                val args = message as List<*>
                val ratio = args[0] as Double
                val wrapped = try {
                    // With no view attached the call is skipped, but a success reply is still
                    // sent.
                    controller.view?.setFocusLensPosition(ratio)
                    wrapResult(null)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
            else -> {
                // Any op other than 0 through 3 lands here.
                val args = message as List<*>
                val ev = args[0] as Double
                val wrapped = try {
                    controller.view?.setExposureBias(ev)
                    wrapResult(null)
                } catch (exception: Throwable) {
                    wrapError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }
}

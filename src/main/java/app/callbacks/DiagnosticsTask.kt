package app.callbacks

import android.content.Context
import android.content.Intent
import android.os.Process
import app.ixtefen.DeviceReport

/** Gathers the app's details and this process's native log lines and offers them to share as text. */
class DiagnosticsTask(
    private val kind: Int,
    private val deviceReport: DeviceReport,
    private val context: Context,
) : Runnable {
    override fun run() {
        val text = (deviceReport.buildAppInfo(context) + deviceReport.readLogcatForPid(Process.myPid())).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

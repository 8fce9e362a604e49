/*
 * Builds a short text report about the installed app and the device, and pulls the current
 * process's recent logcat lines for sharing. buildAppInfo queries PackageManager and Settings with
 * API-level branches, and falls back to "unknown" labels when a lookup fails. readLogcatForPid
 * runs logcat as a child process, masks UUIDs in each line, and keeps only lines from two log
 * tags.
 */
package app.ixtefen

import app.pigeon.LoggerNativeHost

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

// MARK: - Device info + logcat

object DeviceReport : LoggerNativeHost {

    var context: Context? = null

    fun buildAppInfo(context: Context): List<String> {
        val pm = context.packageManager
        val pkg = context.packageName
        // A NameNotFoundException yields null here, so both version and code below become
        // "unknown".
        val info: PackageInfo? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0))
            } else {
                pm.getPackageInfo(pkg, 0)
            }
        } catch (_: PackageManager.NameNotFoundException) {
            null
        }

        val version = info?.versionName ?: "unknown"
        val code = if (info != null) {
            // longVersionCode exists from API 28; older releases only have the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toString()
            else {
                @Suppress("DEPRECATION")
                info.versionCode.toString()
            }
        } else "unknown"

        // From API 33 the installing package is preferred, with the initiating package as
        // fallback. API 30–32 uses only the initiating package. Any exception gives null, which is
        // labelled "unknown / sideload".
        val installer: String? = try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    val sourceInfo = pm.getInstallSourceInfo(pkg)
                    sourceInfo.installingPackageName ?: sourceInfo.initiatingPackageName
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> pm.getInstallSourceInfo(pkg).initiatingPackageName
                else -> {
                    @Suppress("DEPRECATION")
                    pm.getInstallerPackageName(pkg)
                }
            }
        } catch (_: Exception) {
            null
        }
        val installerLabel = when {
            installer == null -> "unknown / sideload"
            // A prefix match also catches package names that extend the Play Store package name.
            installer.startsWith("com.android.vending") -> "Google Play"
            else -> installer
        }

        val osLabel = "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} " +
            "(SDK ${Build.VERSION.SDK_INT})"

        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"

        // The trailing empty string leaves a blank line after these four lines when the list is
        // joined.
        return listOf(
            "Version:   $version ($code)",
            "Install:   $installerLabel",
            "Device:    $osLabel",
            "AndroidId: $androidId",
            ""
        )
    }

    fun readLogcatForPid(pid: Int): List<String> {
        // Both commands dump and exit (-d) with at most the last 8000 lines (-t). The second also
        // names the main buffer, in case the first yields nothing usable.
        val attempts = listOf(
            arrayOf("/system/bin/logcat", "-d", "-t", "8000", "--pid=$pid"),
            arrayOf("/system/bin/logcat", "-b", "main", "-d", "-t", "8000", "--pid=$pid")
        )
        // A failure to start, read or wait skips to the next command, as does output with no
        // matching lines. Stderr is merged into the output, so error text is dropped by the filter
        // below.
        for (cmd in attempts) {
            val proc = try {
                ProcessBuilder(*cmd).redirectErrorStream(true).start()
            } catch (_: Exception) {
                continue
            }
            val text = try {
                proc.inputStream.bufferedReader().use { it.readText() }
            } catch (_: Exception) {
                continue
            }
            try {
                proc.waitFor()
            } catch (_: Exception) {
                continue
            }
            // Ids are masked before filtering, so every returned line is already scrubbed.
            val cleaned = text.lineSequence()
                .map(::scrubProfileIds)
                .filter { line ->
                    line.contains(": NatKt: ") || line.contains(": NativeCommunication")
                }
                .toList()
            if (cleaned.isNotEmpty()) return cleaned
        }
        // Reached only when neither command produced a matching line.
        return listOf(
            "(Could not read logcat for pid=$pid. Native Log.* lines require logcat access on this device.)"
        )
    }
}

/** Masks ids (UUIDs) in a log line before it is shared. */
private fun scrubProfileIds(line: String): String =
    line.replace(Regex("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}"), "<id>")

package app.pigeon

import io.flutter.plugin.common.BinaryMessenger

/** The pigeon host API of the headless scan export; [HeadlessScanExportApi] serves its channel. */
interface ScanExportHostApi {
    fun exportScan(
        scanId: String,
        scanPath: String,
        splitSizeMb: Long,
        resolution: ScanExportResolution,
        callback: (Result<Unit?>) -> Unit,
        progressListener: ScanExportFlutterApi
    )

    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: ScanExportHostApi?) = HeadlessScanExportApi.setUp(binaryMessenger, api)
    }
}

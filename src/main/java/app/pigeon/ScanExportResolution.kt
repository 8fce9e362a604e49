package app.pigeon

/** Resolution of a scan export, by its raw value (the ordinal of the SDK's ExportResolution). */
data class ScanExportResolution(val raw: Int) {
    companion object {
        fun ofRaw(raw: Int): ScanExportResolution = ScanExportResolution(raw)
    }
}

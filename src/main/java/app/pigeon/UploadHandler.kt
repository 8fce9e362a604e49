package app.pigeon

/** The host side of FileUploaderApi; FileUploaderHandler calls its implementation, UploadScheduler. */
interface UploadHandler

package app.pigeon

/** The host side of LoggerNativeApi; LoggerNativeHandler calls its implementation, DeviceReport. */
interface LoggerNativeHost

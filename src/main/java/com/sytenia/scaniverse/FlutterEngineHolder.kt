package com.sytenia.scaniverse

import io.flutter.embedding.engine.FlutterEngine

/** The app's one FlutterEngine, made by [MainApplication] before any activity starts. */
object FlutterEngineHolder {
    var engine: FlutterEngine? = null
}

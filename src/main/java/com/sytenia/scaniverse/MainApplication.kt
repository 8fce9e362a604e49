package com.sytenia.scaniverse

import android.app.Application
import app.plugin2.MessagePlugin
import io.flutter.embedding.engine.FlutterEngine

/** The app's start: creates the FlutterEngine, registers the app's plugins and keeps the engine for MainActivity. */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        val engine = FlutterEngine(this)
        engine.plugins.add(MessagePlugin())
        FlutterEngineHolder.engine = engine
    }
}

package com.sytenia.scaniverse

import android.app.Application
import androidx.work.Configuration
import app.ixtefen.ArdkPlugin
import app.platform.view.IxteFenPlugin
import app.plugin2.MessagePlugin
import io.flutter.embedding.engine.FlutterEngine

/**
 * The app's start: creates the FlutterEngine, registers the app's plugins and keeps the engine for MainActivity.
 * WorkManager (the upload API's scheduler) is set up on demand with this Application's configuration.
 */
class MainApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        val engine = FlutterEngine(this)
        engine.plugins.add(IxteFenPlugin())
        engine.plugins.add(ArdkPlugin())
        engine.plugins.add(MessagePlugin())
        FlutterEngineHolder.engine = engine
    }
}

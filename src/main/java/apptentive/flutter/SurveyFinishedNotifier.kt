package apptentive.flutter

// kind 0 reports the survey as completed, any other value as not completed.
class SurveyFinishedNotifier(private val plugin: FlutterPlugin, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A null callback means any reply or failure from the Dart side is ignored.
            0 -> plugin.channel.invokeMethod("onSurveyFinished", mapOf("completed" to true), null)
            else -> plugin.channel.invokeMethod("onSurveyFinished", mapOf("completed" to false), null)
        }
    }
}

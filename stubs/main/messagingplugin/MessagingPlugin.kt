// Stand-in for the firebase_messaging Flutter plugin (no served artifact has it), as the app's shrunk build names it.
package messagingplugin

class MessagingPlugin

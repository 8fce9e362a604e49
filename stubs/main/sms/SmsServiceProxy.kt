// Stand-in for Play services' SMS retriever service proxy (not served), under the name the build gives it: the
// service's binder.
package sms

class SmsServiceProxy(@JvmField val remote: android.os.IBinder)

// Stand-in for Play services' SmsRetrieverClient (not served), under the name the build gives it.
package sms

class SmsCodeRetriever

// Stand-in for Play services' auth-api-phone parcel helper (not served), under the name the build gives it.
package sms

object SmsParcels {
    @JvmField val token = 0
}

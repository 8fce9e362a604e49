// Stand-in for the AES-EAX parameters of the Tink copy inside Firebase Auth, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api

class x2_2(@JvmField val keySizeBytes: Int, @JvmField val ivSizeBytes: Int, @JvmField val tagSizeBytes: Int, @JvmField val variant: a2)

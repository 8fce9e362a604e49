// Stand-in for the proto key serialization of the Tink copy inside Firebase Auth, known only by its shrunk name.
package com.google.android.gms.internal.firebase_auth_api

class X4_2

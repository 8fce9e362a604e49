// Stand-in for the proto parameters serialization of the Tink copy inside Firebase Auth, known only by its shrunk
// name.
package com.google.android.gms.internal.firebase_auth_api

class Y4_2

/* Stand-in for the native library "ixtefen-aar" as IxteFenPlugin loads it: an empty shared library that the build
 * compiles into target/native, so that System.loadLibrary finds it. Its JNI methods are the Robolectric shadows in
 * stubs/main/standin/ixtefen. */

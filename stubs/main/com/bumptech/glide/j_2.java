// Stand-in for an obfuscated class of the app's shrunk build (Glide's registry of components; Glide is not served).
package com.bumptech.glide;

public final class j_2 {}

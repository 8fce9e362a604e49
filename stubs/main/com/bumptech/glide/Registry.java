// Stand-in for Glide's Registry of components (Glide is not served).
package com.bumptech.glide;

public final class Registry {}

// Stand-in for an obfuscated class of the app's shrunk build (Glide's default request options; Glide is not served):
// the factories it starts from.
package com.bumptech.glide;

public final class a_2 {
  public defaults.DefaultFactories a;
}

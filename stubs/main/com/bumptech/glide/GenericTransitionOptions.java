// Stand-in for Glide's GenericTransitionOptions (Glide is not served): the transition factory it starts from.
package com.bumptech.glide;

public final class GenericTransitionOptions {
  public defaults.DefaultFactories transitionFactory;
}

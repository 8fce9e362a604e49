// Stand-in for ARCore's install status known only by its shrunk name.
package com.google.ar.core;

public enum j_2 { ACCEPTED, COMPLETED, CANCELLED }

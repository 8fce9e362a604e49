// Stand-in for an androidx.activity component known only by its shrunk name.
package androidx.fragment.app;

public class M_2 {}

// Stand-in for fragment's transition implementation known only by its shrunk name.
package androidx.fragment.app;

public class y0_2 {}

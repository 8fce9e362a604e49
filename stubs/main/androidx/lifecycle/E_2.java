// Stand-in for a lifecycle holder of androidx.lifecycle known only by its shrunk name.
package androidx.lifecycle;

public class E_2 {}

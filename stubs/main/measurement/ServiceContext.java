// Stand-in for Play services' measurement service context internals; the code only passes it on.
package measurement;

public final class ServiceContext {}

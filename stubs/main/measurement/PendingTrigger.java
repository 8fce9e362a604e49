// Stand-in for Play services measurement's trigger awaiting registration (not rebuilt).
package measurement;

public final class PendingTrigger {}

// Stand-in for Play services' DynamiteModule SelectionResult, under the name the build gave it: the versions seen and
// the choice (-1 local, 1 remote, 0 none).
package selection;

public class ModuleSelection {
  public int localVersion;
  public int remoteVersion;
  public int selection;
}

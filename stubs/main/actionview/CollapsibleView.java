// Stand-in for appcompat's CollapsibleActionView as the app's shrunk build names it (no served artifact has this
// name).
package actionview;

public interface CollapsibleView {}

// Stand-in for a Crashlytics logging interface, under the name the build gave it; a marker here.
package logs;

public interface LogComponent {
}

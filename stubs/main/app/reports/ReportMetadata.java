// Stand-in for Crashlytics' user metadata (not served): its workers.
package app.reports;

public final class ReportMetadata {
  public final Object workers;

  public ReportMetadata(Object workers) {
    this.workers = workers;
  }
}

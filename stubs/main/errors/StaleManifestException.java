// Stand-in for media3's DashManifestStaleException: a dynamic manifest that stays stale.
package errors;

import java.io.IOException;

public final class StaleManifestException extends IOException {}

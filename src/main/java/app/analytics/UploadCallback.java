/*
 * Callback that receives an upload's int code, exception and response body.
 */
package app.analytics;

import java.io.IOException;

public interface UploadCallback {
    void onUploadComplete(int i, IOException iOException, byte[] bArr);
}

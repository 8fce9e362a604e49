/*
 * Round-trips values through StandardCodec and checks what a Dart-side decoder reads from the same
 * bytes. A codec built with 1 carries the app.pigeon types, and one built with 2 carries the
 * sign-in CredentialRequest. Every encoded buffer passes through sent() before it is decoded.
 */
package codec;

import static org.junit.Assert.assertEquals;

import app.pigeon.RecordingMode;
import app.pigeon.LocalizationState;
import app.pigeon.LogLevel;
import app.pigeon.ScanExportResolution;
import app.pigeon.UploadProgress;
import app.pigeon.UploadState;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import signin.CredentialRequest;
import standin.DartSide;

public class StandardCodecTest {
  /**
   * flip() sets the limit to the current position and the position to zero. The decoder then reads
   * exactly the bytes written so far, starting from byte 0.
   */
  private static ByteBuffer sent(ByteBuffer encoded) {
    encoded.flip();
    return encoded;
  }

  @Test
  public void appPigeonTypesRoundTripUnderTheirTypeTags() {
    StandardCodec codec = new StandardCodec(1);
    List<Object> values = Arrays.asList(new UploadProgress(UploadState.UPLOADING, 0.5, null), LogLevel.DEBUG,
        LocalizationState.LOCALIZED, new ScanExportResolution(2), RecordingMode.FULL_RESOLUTION, "text");
    // Equality here depends on each element's equals, including those of UploadProgress and
    // ScanExportResolution.
    assertEquals(values, codec.decodeMessage(sent(codec.encodeMessage(values))));

    // The Dart side sees an UploadProgress as type 134 holding its fields, the state as type 133.
    DartSide.Tagged wire = (DartSide.Tagged) DartSide.CODEC.decodeMessage(
        sent(codec.encodeMessage(new UploadProgress(UploadState.FAILED, null, "HTTP 500"))));
    assertEquals(134, wire.type);
    List<?> fields = (List<?>) wire.value;
    assertEquals(133, ((DartSide.Tagged) fields.get(0)).type);
    // The raw value is widened to long because the decoded value inside the tag is compared as a
    // boxed Long; an Integer would not be equal.
    assertEquals((long) UploadState.FAILED.getRaw(), ((DartSide.Tagged) fields.get(0)).value);
    // Fields 1 and 2 are the null progress and the message, in constructor order.
    assertEquals(Arrays.asList(null, "HTTP 500"), fields.subList(1, 3));

    // The sign-in set reads a request's fields in the order it wrote them.
    StandardCodec signIn = new StandardCodec(2);
    CredentialRequest request = new CredentialRequest("nonce", Arrays.asList("a", "b"), "server", null);
    // This round trip covers a list field and a null fourth field in the sign-in set.
    assertEquals(request, signIn.decodeMessage(sent(signIn.encodeMessage(request))));
  }
}

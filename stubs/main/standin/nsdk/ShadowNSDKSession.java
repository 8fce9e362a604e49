// Stand-in for the native side of com.elnorix.nsdk.NSDKSession (see NativeSdk): opens and closes SDK instances,
// keeps their tokens and reads what the tokens say, and hands each frame sent to the features of the instance.
package standin.nsdk;

import com.elnorix.nsdk.AuthInfo;
import com.elnorix.nsdk.FrameData;
import com.elnorix.nsdk.NSDKSession;
import com.elnorix.nsdk.NsdkConfiguration;
import com.elnorix.nsdk.NsdkLogCallback;
import com.elnorix.nsdk.PathConfig;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NSDKSession.class)
public class ShadowNSDKSession {
  @Implementation
  protected long createFromConfig(NsdkConfiguration.Configuration configuration, PathConfig pathConfig) {
    NsdkConfiguration.CloudEnvConfig env = configuration.getEnvConfig();
    NsdkConfiguration.UserConfig user = configuration.getUserConfig();
    return NativeSdk.open(new NativeSdk(user.getAccessToken(), user.getRefreshToken(), env.getPortalEndpoint(),
        env.getVpsCoverageEndpoint(), pathConfig, configuration.getLogCallback()));
  }

  /** A JSON file with "userConfig" and "envConfig" objects, named as in NsdkConfiguration; 0 when unreadable. */
  @Implementation
  protected long createFromFile(String configFilePath, NsdkLogCallback callback) {
    try {
      JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(configFilePath)), StandardCharsets.UTF_8));
      JSONObject user = json.has("userConfig") ? json.getJSONObject("userConfig") : new JSONObject();
      JSONObject env = json.has("envConfig") ? json.getJSONObject("envConfig") : new JSONObject();
      return NativeSdk.open(new NativeSdk(user.optString("accessToken", null), user.optString("refreshToken", null),
          env.optString("portalEndpoint", null), env.optString("vpsCoverageEndpoint", null), null, callback));
    } catch (Exception e) {
      return 0;
    }
  }

  @Implementation
  protected long createWithDefaults(String apiKey, String geoAuthToken, boolean useDebugModeByDefault,
      PathConfig pathConfig, NsdkLogCallback callback) {
    return NativeSdk.open(new NativeSdk(apiKey, geoAuthToken, null, null, pathConfig, callback));
  }

  @Implementation
  protected void destroy(long handle) {
    NativeSdk.close(handle);
  }

  @Implementation
  protected int getRequestedDataFormats(long handle) {
    int formats = 0;
    for (NativeSdk.Feature feature : NativeSdk.of(handle).features()) {
      formats |= feature.requestedFormats();
    }
    return formats;
  }

  @Implementation
  protected String getVersion(long handle) {
    NativeSdk.of(handle);
    return "0.0.0-standin";
  }

  @Implementation
  protected AuthInfo nativeGetAccessAuthInfo(long handle) {
    return authInfo(NativeSdk.of(handle).accessToken);
  }

  @Implementation
  protected AuthInfo nativeGetRefreshAuthInfo(long handle) {
    return authInfo(NativeSdk.of(handle).refreshToken);
  }

  /** Authorized with an access token that has not expired. */
  @Implementation
  protected boolean nativeIsAuthorized(long handle) {
    AuthInfo info = authInfo(NativeSdk.of(handle).accessToken);
    return !info.getToken().isEmpty()
        && (info.getExpirationTime() == 0 || info.getExpirationTime() > System.currentTimeMillis() / 1000);
  }

  @Implementation
  protected void nativeSendFrame(long handle, FrameData frameData, int screenOrientation, int trackingState) {
    NativeSdk.Frame frame = new NativeSdk.Frame(frameData, screenOrientation, trackingState);
    for (NativeSdk.Feature feature : NativeSdk.of(handle).features()) {
      synchronized (feature) {
        feature.onFrame(frame);
      }
    }
  }

  @Implementation
  protected void nativeSetAccessToken(long handle, String token) {
    NativeSdk.of(handle).accessToken = token;
  }

  @Implementation
  protected void nativeSetRefreshToken(long handle, String token) {
    NativeSdk.of(handle).refreshToken = token;
  }

  @Implementation
  protected void setAgeLevel(long handle, int ageLevel) {
    NativeSdk.of(handle).ageLevel = ageLevel;
  }

  /** The claims of a JSON web token; another token gives empty claims. */
  static AuthInfo authInfo(String token) {
    JSONObject claims = new JSONObject();
    String[] parts = token.split("\\.");
    if (parts.length == 3) {
      try {
        claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
      } catch (Exception e) {
        claims = new JSONObject();
      }
    }
    String subject = claims.optString("sub");
    return new AuthInfo(token, claims.optInt("exp"), claims.optInt("iat"), claims.optString("user_id", subject),
        subject, claims.optString("name"), claims.optString("email"), claims.optString("iss"),
        claims.optString("aud"));
  }
}

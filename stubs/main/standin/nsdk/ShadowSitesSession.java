// Stand-in for the native side of com.elnorix.nsdk.sites.SitesSession (see NativeSdk): the sites service is a local
// JSON file that the configuration's portal endpoint names, {"organizations": [{"id", "name", "status",
// "createdTimestamp"}], "sites": [{"id", "name", "status", "organizationId", "latitude", "longitude",
// "parentSiteId"}], "assets": [{"id", "siteId", "name", "description", "type", "status", "deployment",
// "pipelineJobId", "pipelineJobStatus", "sourceScanIds", "mesh": {"rootNodeId", "nodeIds", "meshCoverage"},
// "splat": {"rootNodeId"}, "vps": {"anchorPayload"}}], "users": [{"id", "firstName", "lastName", "email",
// "status", "createdTimestamp", "organizationIds"}]} (enum values by name). Requests are answered from it when
// polled; the calling user is the subject of the access token.
package standin.nsdk;

import com.elnorix.nsdk.sites.AssetDeploymentType;
import com.elnorix.nsdk.sites.AssetInfo;
import com.elnorix.nsdk.sites.AssetMeshData;
import com.elnorix.nsdk.sites.AssetPipelineJobStatus;
import com.elnorix.nsdk.sites.AssetResult;
import com.elnorix.nsdk.sites.AssetSplatData;
import com.elnorix.nsdk.sites.AssetStatusType;
import com.elnorix.nsdk.sites.AssetType;
import com.elnorix.nsdk.sites.AssetVpsData;
import com.elnorix.nsdk.sites.OrganizationInfo;
import com.elnorix.nsdk.sites.OrganizationResult;
import com.elnorix.nsdk.sites.SiteInfo;
import com.elnorix.nsdk.sites.SiteResult;
import com.elnorix.nsdk.sites.SitesError;
import com.elnorix.nsdk.sites.SitesRequestStatus;
import com.elnorix.nsdk.sites.SitesSession;
import com.elnorix.nsdk.sites.TypedAssetData;
import com.elnorix.nsdk.sites.UserInfo;
import com.elnorix.nsdk.sites.UserResult;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.BiPredicate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SitesSession.class)
public class ShadowSitesSession {
  /** A polled answer: the records found, or the error that ended the request. */
  static final class Answer {
    final SitesRequestStatus status;
    final SitesError error;
    final List<JSONObject> records;

    Answer(SitesRequestStatus status, SitesError error, List<JSONObject> records) {
      this.status = status;
      this.error = error;
      this.records = records;
    }
  }

  static final Answer IN_PROGRESS = new Answer(SitesRequestStatus.IN_PROGRESS, SitesError.NONE, List.of());
  static final Answer UNKNOWN_REQUEST = new Answer(SitesRequestStatus.FAILED, SitesError.INVALID_REQUEST, List.of());

  static final class Sites extends NativeSdk.Feature {
    final File file;
    final String userId;
    final NativeSdk.Requests<Answer> requests = new NativeSdk.Requests<>();

    Sites(File file, String userId) {
      this.file = file;
      this.userId = userId;
    }

    /** The records of one kind that match; a single record asked for by id is not found when missing. */
    long request(String kind, BiPredicate<JSONObject, JSONObject> matches, boolean single) {
      return requests.add(() -> {
        JSONObject root;
        try {
          root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
          return new Answer(SitesRequestStatus.FAILED, SitesError.NETWORK_ERROR, List.of());
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject record : records(root, kind)) {
          if (matches.test(root, record)) {
            found.add(record);
          }
        }
        return single && found.isEmpty()
            ? new Answer(SitesRequestStatus.FAILED, SitesError.HTTP_NOT_FOUND, found)
            : new Answer(SitesRequestStatus.SUCCESS, SitesError.NONE, found);
      });
    }

    Answer poll(long requestId) {
      Answer answer = requests.poll(requestId, IN_PROGRESS);
      return answer != null ? answer : UNKNOWN_REQUEST;
    }
  }

  private static Sites sites(long handle) {
    return NativeSdk.feature(handle, Sites.class);
  }

  private static List<JSONObject> records(JSONObject root, String kind) {
    JSONArray all = root.optJSONArray(kind);
    List<JSONObject> out = new ArrayList<>();
    for (int i = 0; all != null && i < all.length(); i++) {
      out.add(all.optJSONObject(i));
    }
    return out;
  }

  private static BiPredicate<JSONObject, JSONObject> field(String name, String value) {
    return (root, record) -> value.equals(record.optString(name));
  }

  private static <T> List<T> map(List<JSONObject> records, Function<JSONObject, T> build) {
    List<T> out = new ArrayList<>();
    for (JSONObject record : records) {
      out.add(build.apply(record));
    }
    return out;
  }

  private static List<String> strings(JSONArray array) {
    List<String> out = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      out.add(array.optString(i));
    }
    return out;
  }

  private static String nullable(JSONObject record, String name) {
    return record.isNull(name) ? null : record.optString(name);
  }

  private static OrganizationInfo organization(JSONObject o) {
    return new OrganizationInfo(o.optString("id"), o.optString("name"), o.optString("status"),
        o.optLong("createdTimestamp"));
  }

  private static SiteInfo site(JSONObject s) {
    return new SiteInfo(s.optString("id"), s.optString("name"), s.optString("status"), s.optString("organizationId"),
        s.optDouble("latitude", 0), s.optDouble("longitude", 0), s.has("latitude") && s.has("longitude"),
        nullable(s, "parentSiteId"));
  }

  private static AssetInfo asset(JSONObject a) {
    TypedAssetData typed = TypedAssetData.None.INSTANCE;
    if (a.has("mesh")) {
      JSONObject mesh = a.optJSONObject("mesh");
      typed = new TypedAssetData.Mesh(new AssetMeshData(mesh.optString("rootNodeId"),
          strings(mesh.optJSONArray("nodeIds")), mesh.optDouble("meshCoverage", 0)));
    } else if (a.has("splat")) {
      typed = new TypedAssetData.Splat(new AssetSplatData(a.optJSONObject("splat").optString("rootNodeId")));
    } else if (a.has("vps")) {
      typed = new TypedAssetData.Vps(new AssetVpsData(a.optJSONObject("vps").optString("anchorPayload")));
    }
    return new AssetInfo(a.optString("id"), a.optString("siteId"), a.optString("name"), nullable(a, "description"),
        AssetType.valueOf(a.optString("type", "UNSPECIFIED")),
        AssetStatusType.valueOf(a.optString("status", "UNSPECIFIED")),
        AssetDeploymentType.valueOf(a.optString("deployment", "UNSPECIFIED")), typed,
        nullable(a, "pipelineJobId"),
        AssetPipelineJobStatus.valueOf(a.optString("pipelineJobStatus", "UNSPECIFIED")),
        strings(a.optJSONArray("sourceScanIds")));
  }

  private static UserInfo user(JSONObject u) {
    return new UserInfo(u.optString("id"), u.optString("firstName"), u.optString("lastName"), u.optString("email"),
        u.optString("status"), u.optLong("createdTimestamp"));
  }

  @Implementation
  protected void nativeCreate(long ardkHandle) {
    NativeSdk sdk = NativeSdk.of(ardkHandle);
    NativeSdk.create(ardkHandle, new Sites(NativeSdk.endpointFile(sdk.portalEndpoint),
        ShadowNSDKSession.authInfo(sdk.accessToken).getSubject()));
  }

  @Implementation
  protected void nativeDestroy(long ardkHandle) {
    NativeSdk.destroy(ardkHandle, Sites.class);
  }

  @Implementation
  protected OrganizationResult nativeGetOrganizationResult(long ardkHandle, long requestId) {
    Answer answer = sites(ardkHandle).poll(requestId);
    return new OrganizationResult(answer.status, answer.error, map(answer.records, ShadowSitesSession::organization));
  }

  @Implementation
  protected long nativeRequestOrganizationInfo(long ardkHandle, String organizationId) {
    return sites(ardkHandle).request("organizations", field("id", organizationId), true);
  }

  /** The organizations whose ids the user's record lists. */
  @Implementation
  protected long nativeRequestOrganizationsForUser(long ardkHandle, String userId) {
    return sites(ardkHandle).request("organizations", (root, organization) -> {
      for (JSONObject user : records(root, "users")) {
        if (user.optString("id").equals(userId)
            && strings(user.optJSONArray("organizationIds")).contains(organization.optString("id"))) {
          return true;
        }
      }
      return false;
    }, false);
  }

  @Implementation
  protected SiteResult nativeGetSiteResult(long ardkHandle, long requestId) {
    Answer answer = sites(ardkHandle).poll(requestId);
    return new SiteResult(answer.status, answer.error, map(answer.records, ShadowSitesSession::site));
  }

  @Implementation
  protected long nativeRequestSiteInfo(long ardkHandle, String siteId) {
    return sites(ardkHandle).request("sites", field("id", siteId), true);
  }

  @Implementation
  protected long nativeRequestSitesForOrganization(long ardkHandle, String organizationId) {
    return sites(ardkHandle).request("sites", field("organizationId", organizationId), false);
  }

  @Implementation
  protected AssetResult nativeGetAssetResult(long ardkHandle, long requestId) {
    Answer answer = sites(ardkHandle).poll(requestId);
    return new AssetResult(answer.status, answer.error, map(answer.records, ShadowSitesSession::asset));
  }

  @Implementation
  protected long nativeRequestAssetInfo(long ardkHandle, String assetId) {
    return sites(ardkHandle).request("assets", field("id", assetId), true);
  }

  @Implementation
  protected long nativeRequestAssetsForSite(long ardkHandle, String siteId) {
    return sites(ardkHandle).request("assets", field("siteId", siteId), false);
  }

  @Implementation
  protected UserResult nativeGetUserResult(long ardkHandle, long requestId) {
    Answer answer = sites(ardkHandle).poll(requestId);
    return new UserResult(answer.status, answer.error, answer.records.isEmpty() ? null : user(answer.records.get(0)));
  }

  @Implementation
  protected long nativeRequestSelfUserInfo(long ardkHandle) {
    Sites sites = sites(ardkHandle);
    return sites.request("users", field("id", sites.userId), true);
  }

  @Implementation
  protected long nativeRequestUserInfo(long ardkHandle, String userId) {
    return sites(ardkHandle).request("users", field("id", userId), true);
  }
}

// Part of the native AR SDK stand-in (see NativeSdk): the anchors that VPS and VPS2 track. An anchor's payload is
// JSON naming its id and its pose; the stand-in's maps share their coordinates with the tracking space, so an
// anchor localizes where its payload puts it, with the first tracked frame after it is tracked.
package standin.nsdk;

import com.elnorix.nsdk.AnchorUpdate;
import com.elnorix.nsdk.NsdkInvalidArgumentStatusException;
import com.google.ar.core.Pose;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Anchors {
  private static final class Anchor {
    final Pose pose;
    final String payload;
    long localizedMs = -1;

    Anchor(Pose pose, String payload) {
      this.pose = pose;
      this.payload = payload;
    }
  }

  private final Map<String, Anchor> anchors = new LinkedHashMap<>();

  static String payload(String id, Pose pose) {
    float[] t = pose.getTranslation();
    float[] q = pose.getRotationQuaternion();
    try {
      return new JSONObject().put("anchor", id)
          .put("pose", new JSONArray(new float[] {t[0], t[1], t[2], q[0], q[1], q[2], q[3]})).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  synchronized byte[] create(Pose pose) {
    String id = UUID.randomUUID().toString();
    anchors.put(id, new Anchor(pose, payload(id, pose)));
    return id.getBytes(StandardCharsets.UTF_8);
  }

  synchronized byte[] track(String payload) {
    try {
      JSONObject json = new JSONObject(payload);
      JSONArray p = json.getJSONArray("pose");
      Pose pose = new Pose(
          new float[] {(float) p.getDouble(0), (float) p.getDouble(1), (float) p.getDouble(2)},
          new float[] {(float) p.getDouble(3), (float) p.getDouble(4), (float) p.getDouble(5), (float) p.getDouble(6)});
      String id = json.optString("anchor", UUID.nameUUIDFromBytes(payload.getBytes(StandardCharsets.UTF_8)).toString());
      anchors.put(id, new Anchor(pose, payload));
      return id.getBytes(StandardCharsets.UTF_8);
    } catch (JSONException e) {
      throw NativeSdk.raise(new NsdkInvalidArgumentStatusException("Not an anchor payload: " + e.getMessage() + " "));
    }
  }

  private Anchor get(byte[] id) {
    Anchor anchor = anchors.get(new String(id, StandardCharsets.UTF_8));
    if (anchor == null) {
      throw NativeSdk.raise(new NsdkInvalidArgumentStatusException("No anchor has this id. "));
    }
    return anchor;
  }

  synchronized void remove(byte[] id) {
    get(id);
    anchors.remove(new String(id, StandardCharsets.UTF_8));
  }

  synchronized String payload(byte[] id) {
    return get(id).payload;
  }

  synchronized void clear() {
    anchors.clear();
  }

  /** Localizes the anchors with a tracked frame: each once, or with every frame when continuous. */
  synchronized void localize(long timeMs, boolean continuous) {
    for (Anchor anchor : anchors.values()) {
      if (anchor.localizedMs < 0 || continuous) {
        anchor.localizedMs = timeMs;
      }
    }
  }

  synchronized boolean anyLocalized() {
    for (Anchor anchor : anchors.values()) {
      if (anchor.localizedMs >= 0) {
        return true;
      }
    }
    return false;
  }

  synchronized boolean isEmpty() {
    return anchors.isEmpty();
  }

  synchronized boolean localized(byte[] id) {
    return get(id).localizedMs >= 0;
  }

  /** Tracked where the payload puts it once localized, else not tracked and still initializing. */
  synchronized AnchorUpdate update(byte[] id) {
    Anchor anchor = get(id);
    return anchor.localizedMs < 0
        ? new AnchorUpdate(id, anchor.pose, 0, 1, 0f, 0L)
        : new AnchorUpdate(id, anchor.pose, 2, 0, 1f, anchor.localizedMs);
  }
}

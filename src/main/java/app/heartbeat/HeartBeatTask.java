/*
 * Runs heartbeat work for a HeartBeatController as a Callable chosen by kind. Kind 1, which flush
 * submits, stamps the current date against the user agent in the storage. Kind 0 reads the stored
 * results, applies a further update to the store, and returns the results as a compressed,
 * URL-safe string. Both branches lock the controller first and then its storage, in that order, so
 * concurrent tasks run one at a time and can't deadlock on each other.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import app.bridge.UserAgentSource;
import app.callbacks.DispatchingFunction1;
import app.keys.KeyFactory;
import app.prefs.PreferenceKey;
import app.updates.StoreUpdate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatTask implements Callable {
    public final int kind;

    public HeartBeatTask(HeartBeatController heartBeatController, int kind) {
        this.kind = kind;
        this.controller = heartBeatController;
    }

    public final HeartBeatController controller;

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                HeartBeatController heartBeatController = this.controller;
                synchronized (heartBeatController) {
                    HeartBeatStorage heartBeatStorage = (HeartBeatStorage) heartBeatController.store.get();
                    ArrayList arrayList = heartBeatStorage.loadResults();
                    synchronized (heartBeatStorage) {
                        // This update runs after the results were loaded, so the payload below is
                        // built from the list already read.
                        heartBeatStorage.dataStore.update(new DispatchingFunction1(heartBeatStorage, 3));
                    }
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < arrayList.size(); i++) {
                        HeartBeatResult heartBeatResult = (HeartBeatResult) arrayList.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartBeatResult.userAgent);
                        jSONObject.put("dates", new JSONArray(heartBeatResult.usedDates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    // The resulting payload has the shape
                    // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Bytes flow from JSON to UTF-8, then through gzip, then through Base64.
                    // Try-with-resources closes gzip first so its trailer reaches the encoder,
                    // then closes the encoder so its last partial group is written before the
                    // buffer is read. With NO_PADDING, 4 bytes of input encode to 6 characters
                    // instead of 8 ending in ==.
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)) {
                        try (OutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gzipOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        }
                    }
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                HeartBeatController heartBeatController2 = this.controller;
                synchronized (heartBeatController2) {
                    HeartBeatStorage heartBeatStorage2 = (HeartBeatStorage) heartBeatController2.store.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The user agent is fetched before the storage lock is taken, which keeps the
                    // provider call outside that lock.
                    String userAgent = ((UserAgentSource) heartBeatController2.provider.get()).getUserAgent();
                    synchronized (heartBeatStorage2) {
                        String date = heartBeatStorage2.dateString(currentTimeMillis);
                        PreferenceKey key = KeyFactory.stringKey(userAgent);
                        heartBeatStorage2.dataStore.update(new StoreUpdate(heartBeatStorage2, date, userAgent, key, 1));
                    }
                }
                return null;
        }
    }
}

/*
 * Collects many unrelated single-method callback interfaces in one class, with the int kind passed
 * to the constructor choosing the behavior where methods differ. newInstance returns a
 * KeyAgreement for kind 7 and a MessageDigest for any other kind, and toString gives "EmptyAction"
 * for kind 19. Most other methods do nothing, return a constant, or pass straight to a platform
 * call such as SystemClock or CamcorderProfile. NOOP is a shared kind-0 instance.
 */
package app.analytics;

import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.shared.ResponseParser;

import camera.CamcorderProfileProvider;

import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.measurement.P1_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import crypto.ProviderFactory;
import datasource.SourceInputStream;
import errors.CodedException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import loading.StreamParser;
import media.ChunkIterator;
import parsing.Mode;
import parsing.ParserFactory;
import parsing.Source;
import parsing.SourceParser;
import prefs.SummarySource;
import profile.InstallCallback;
import text.LineParsing;
import time.TimeSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.NoSuchElementException;

import javax.crypto.KeyAgreement;

public final class DataEnumLookup implements ValueSupplier, ProviderFactory,
    ResponseParser, ParserFactory, CamcorderProfileProvider, Continuation,
    InstallCallback, TimeSource, ChunkIterator, SummarySource, StreamParser, Action, Predicate,
    SuccessContinuation
{
  public static DataEnumLookup instance;
  public static final DataEnumLookup NOOP = new DataEnumLookup(0);
  public final int kind;

  @Override
  public void logInstallResult(int uid, Serializable payload) {
  }

  @Override
  public void logCompressedProfile() {
  }

  @Override
  public long readLongOrFail() {
    // Never returns a value; every call throws NoSuchElementException.
    throw new NoSuchElementException();
  }

  @Override
  public CharSequence getSummary(Preference preference) {
    ListPreference pref = (ListPreference)preference;
    // TextUtils.isEmpty on a null literal is always true, so the summary is always the string
    // resource read through pref.a and never null.
    return TextUtils.isEmpty((CharSequence)null) ? pref.a.getString(2131820783) : null;
  }

  @Override
  public long now() {
    // Time since boot, including sleep, so wall-clock changes do not affect it.
    return SystemClock.elapsedRealtime();
  }

  @Override
  public long readFailOnLong() {
    throw new NoSuchElementException();
  }

  @Override
  public boolean hasProfile(int cameraId, int quality) {
    return CamcorderProfile.hasProfile(cameraId, quality);
  }

  @Override
  public boolean next() {
    // Always reports that there is no next chunk.
    return false;
  }

  @Override
  public Object newInstance(String algorithmName, Provider provider) throws NoSuchAlgorithmException {
    switch(this.kind) {
      case 7:
        // A null provider uses the default provider lookup; an unknown algorithm throws
        // NoSuchAlgorithmException from either call.
        return provider == null ? KeyAgreement.getInstance(algorithmName) : KeyAgreement.getInstance(algorithmName, provider);
      default:
        return provider == null ? MessageDigest.getInstance(algorithmName) : MessageDigest.getInstance(algorithmName, provider);
    }
  }

  @Override
  public ResponseParser createDefaultRequest() {
    return new SourceParser(Source.DEFAULT, null);
  }

  @Override
  public Object parse(Uri uri, SourceInputStream stream) throws IOException {
    InputStreamReader inputStreamReader = new InputStreamReader(stream);
    BufferedReader reader = new BufferedReader(inputStreamReader);
    // Only the first line is read and the rest of the stream is ignored; on an empty stream
    // readLine gives null, which is passed on to parseLine.
    String line = reader.readLine();
    return LineParsing.parseLine(line);
  }

  @Override
  public void run() {
  }

  @Override
  public boolean test(Object value) {
    // Accepts every value.
    return true;
  }

  @Override
  public Task then(Object p) {
    Void ignored = (Void)p;
    // Ignores the Void input and completes at once with TRUE.
    return Tasks.forResult(Boolean.TRUE);
  }

  @Override
  public ResponseParser createRequest(Source reader, Mode mode) {
    return new SourceParser(reader, mode);
  }

  @Override
  public CamcorderProfile getCamcorderProfile(int cameraId, int quality) {
    return CamcorderProfile.get(cameraId, quality);
  }

  @Override
  public Object then(Task task) {
    // A failure whose CodedException code is "ERROR_INTERNAL_SUCCESS_SIGN_OUT" becomes a
    // successful task with a null result; every other task, successful or failed, is returned
    // unchanged.
    return !task.isSuccessful() && task.getException() instanceof CodedException && ((CodedException)task.getException()).code.equals("ERROR_INTERNAL_SUCCESS_SIGN_OUT") ? Tasks.forResult((Object)null) : task;
  }

  @Override
  public Object getValue() {
    O1_2 flagSet = (O1_2)M1_2.b.a.a;
    // Unboxing the stored Boolean throws NullPointerException if it is null.
    boolean enabled = (Boolean)P1_2.a.get();
    return new Boolean(enabled);
  }

  public DataEnumLookup(int kind) {
    this.kind = kind;
  }

  @Override
  public String toString() {
    switch(this.kind) {
      case 19:
        return "EmptyAction";
      default:
        return super.toString();
    }
  }
}

/*
 * Gathers many single-method callbacks in one class, with the int kind choosing the behavior where
 * methods differ. newInstance yields a KeyFactory for kind 8 and a Signature otherwise. getValue
 * returns a Long for kind 0 and a Boolean for other kinds, and toString gives "EmptyConsumer" for
 * kind 20. Other methods log profile install results, create or shut down a cached thread pool,
 * and map task outcomes.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import app.ui.wrappers.FinishCallback;
import app.ui.wrappers.ViewData;

import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ComponentCreator;
import components.Dependencies;
import core.Options;
import crash.EventReceiver;
import crypto.ProviderFactory;
import errors.CodedException;
import io.reactivex.functions.Consumer;
import profile.InstallCallback;
import rpc.SharedResource;
import rpc.ThreadFactories;
import support.Callback;
import time.TimeSource;

import java.io.Serializable;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class KeyEnumLookup implements ValueSupplier, ProviderFactory, SharedResource,
    FinishCallback, ComponentCreator, Continuation, InstallCallback, TimeSource, Callback, EventReceiver,
    Consumer
{
  public static final KeyEnumLookup NOOP_ZERO = new KeyEnumLookup(0);
  public static final KeyEnumLookup NOOP_ONE = new KeyEnumLookup(1);
  public static final KeyEnumLookup NOOP_THIRTEEN = new KeyEnumLookup(13);
  public final int kind;

  /**
   * The options are ignored; kind 17 falls into the default branch of every switch.
   */
  public KeyEnumLookup(Options options) {
    this.kind = 17;
  }

  public KeyEnumLookup(int kind) {
    this.kind = kind;
  }

  @Override
  public void onFinished(ViewData viewData, boolean enabled) {
  }

  @Override
  public void accept(Object consumer) {
  }

  @Override
  public void logInstallResult(int resultCode, Serializable installData) {
    String message;
    // Codes 9 and anything unlisted give an empty message, so an unknown code logs an empty line.
    switch(resultCode) {
      case 1:
        message = "RESULT_INSTALL_SUCCESS";
        break;
      case 2:
        message = "RESULT_ALREADY_INSTALLED";
        break;
      case 3:
        message = "RESULT_UNSUPPORTED_ART_VERSION";
        break;
      case 4:
        message = "RESULT_NOT_WRITABLE";
        break;
      case 5:
        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        break;
      case 6:
        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        break;
      case 7:
        message = "RESULT_IO_EXCEPTION";
        break;
      case 8:
        message = "RESULT_PARSE_EXCEPTION";
        break;
      case 9:
      default:
        message = "";
        break;
      case 10:
        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        break;
      case 11:
        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        break;
    }

    // Codes 6, 7 and 8 are logged as errors with installData cast to Throwable, so for these codes
    // it must be a Throwable or null, or a ClassCastException follows.
    if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
      Log.d("ProfileInstaller", message);
    } else {
      Log.e("ProfileInstaller", message, (Throwable)installData);
    }

  }

  @Override
  public Object create() {
    // A cached pool makes threads on demand and reuses idle ones, with names taken from the
    // "grpc-okhttp-%d" pattern.
    return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
  }

  @Override
  public Object newInstance(String algorithmName, Provider provider) throws NoSuchAlgorithmException {
    switch(this.kind) {
      case 8:
        return provider == null ? KeyFactory.getInstance(algorithmName) : KeyFactory.getInstance(algorithmName, provider);
      default:
        return provider == null ? Signature.getInstance(algorithmName) : Signature.getInstance(algorithmName, provider);
    }
  }

  @Override
  public void closeExecutor(Object executor) {
    ((ExecutorService)((Executor)executor)).shutdown();
  }

  @Override
  public long now() {
    // Wall-clock milliseconds, which can jump when the system clock is changed.
    return System.currentTimeMillis();
  }

  @Override
  public Object getConnector(Dependencies dep) {
    return AnalyticsConnectorRegistrar.zza(dep);
  }

  @Override
  public void logCompressedProfile() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
  }

  @Override
  public boolean shouldSkip(ViewData viewData) {
    // Never skips any view.
    return false;
  }

  @Override
  public void logSkippedEvent(Bundle params) {
    // The message is built only when debug logging is on.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", (Throwable)null);
    }

  }

  @Override
  public Object then(Task task) {
    // A success becomes a task with a null result.
    if (task.isSuccessful()) {
      return Tasks.forResult(null);
    } else {
      Exception ex = task.getException();
      String message = ex != null ? ex.getMessage() : "";
      // A failure becomes a CodedException with code "INTERNAL_ERROR"; a missing exception or a
      // null message gives an empty message.
      return Tasks.forException(new CodedException("INTERNAL_ERROR", message != null ? message : ""));
    }
  }

  @Override
  public Object getValue() {
    switch(this.kind) {
      case 0:
        List flags = FlagRegistry.flags;
        // The result of this read is not used.
        e1_2.b.get();
        // Kind 0 returns the Long from g1_2.a.f, called with 10000L and the name
        // "measurement.ad_id_cache_time".
        return (Long)g1_2.a.f(10000L, "measurement.ad_id_cache_time", 0).get();
      default:
        d2_2 flagSet = (d2_2)c2_2.b.a.a;
        // Every other kind reads a Boolean from e2_2.a; a null value would throw
        // NullPointerException on unboxing.
        boolean enabled = (Boolean)e2_2.a.get();
        return new Boolean(enabled);
    }
  }

  @Override
  public String toString() {
    switch(this.kind) {
      case 20:
        return "EmptyConsumer";
      default:
        return super.toString();
    }
  }
}

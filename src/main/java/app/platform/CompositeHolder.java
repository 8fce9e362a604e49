/*
 * Multipurpose holder whose meaning depends on kind, which each constructor sets. The shared
 * fields holder, state, target and flag take different types per kind, and each method casts them
 * on the assumption that the matching constructor built the object. Kind 0 edits a DiskCache
 * entry, 1 stores key-value pairs and submits a background task, 2 relays an Observer and switches
 * to a second source when the first completes empty, 3 builds a name{key=value} string, 7 wraps
 * one track type from an extractor, 9 tracks per-slot activity changes and 10 watches the
 * spatializer.
 */
package app.platform;

import com.google.android.gms.common.internal.Preconditions;

import app.extract.ExtractorSink;
import app.extract.SeekPoints;
import app.extract.TrackSink;

import app.values.UnconditionalValue;

import app.remote.RemoteCallback;
import app.remote.RemoteHandler;

import app.dispatch.ListenerClient;
import app.dispatch.ListenerOwner;
import app.dispatch.ListenerService;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.tracks.TrackWrapperFactory;
import app.tracks.WrappedTrack;

import app.runnables.HandlerFactory;
import app.runnables.HandlerWrapper;

import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.analytics.AnalyticsPreferences;

import app.dispatch2.HandlerConfig;
import app.dispatch2.HandlerExecutor;

import app.holders.LinkedValue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;

import app.callbacks.DispatchTask;

public final class CompositeHolder implements Observer, o_2, ListenerOwner, ExtractorSink {
   /**
    * Constructor tag from 0 to 10; only toString reads it, printing the field list for kind 3 and
    * the default Object string for every other kind.
    */
   public final int kind;
   public final Object holder;
   public Object state;
   public Object target;
   /**
    * Meaning varies by kind: no item seen yet (2), omit null values (3), enabled state passed on
    * to removal (4, 5), preference already loaded (8), changes pending (9), a non-type-3 track
    * requested (7), a run may be posted (scheduleRun), immersive audio available (10), or the
    * enabled argument (1).
    */
   public boolean flag;

   public CompositeHolder(ListenerClient target, com.google.android.gms.common.i_2 state, app.lookup.IntEnumLookup holder) {
      kind = 5;
      this.target = target;
      flag = true;
      this.state = state;
      this.holder = holder;
   }

   @Override
   public void onComplete() {
      // flag stays true only while no onNext has arrived, so an empty first source leads to
      // subscribing to the fallback held in state; that source's completion, with flag now false,
      // completes downstream.
      if (this.flag) {
         this.flag = false;
         ((io.reactivex.ObservableSource)this.state).subscribe(this);
      } else {
         ((Observer)this.holder).onComplete();
      }

   }

   @Override
   public void onSubscribe(io.reactivex.disposables.Disposable value) {
      // Puts the new disposable into the SequentialDisposable held in target and disposes the one
      // it replaces; if the slot is already DISPOSED, the new disposable is disposed at once
      // instead.
      while(true) {
         AtomicReference reference = (io.reactivex.internal.disposables.SequentialDisposable)this.target;
         io.reactivex.disposables.Disposable previous = (io.reactivex.disposables.Disposable)reference.get();
         if (previous == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
            if (value != null) {
               value.dispose();
            }
            break;
         }

         // Retries compareAndSet while the slot still holds previous; if another thread changed
         // it, the outer loop reads the slot again.
         do {
            if (reference.compareAndSet(previous, value)) {
               if (previous != null) {
                  previous.dispose();
               }

               return;
            }
         } while(reference.get() == previous);
      }

   }

   @Override
   public void onNext(Object value) {
      // Any item marks the first source as non-empty, so onComplete will pass completion on
      // instead of switching sources.
      if (this.flag) {
         this.flag = false;
      }

      ((Observer)this.holder).onNext(value);
   }

   @Override
   public synchronized void setHolder(com.google.android.gms.common.i_2 value) {
      // Passing the current holder does nothing; otherwise the old holder's b field is cleared
      // before it is replaced.
      com.google.android.gms.common.i_2 current = (com.google.android.gms.common.i_2)this.state;
      if (current == value) {
         return;
      }

      current.b = null;
      this.state = value;
   }

   public void commitEdit() throws IOException {
      // Hands this editor to DiskCache.completeEdit with the success argument true.
      DiskCache.completeEdit((DiskCache)this.target, this, true);
   }

   /**
    * The parameter order is value, then key, unlike putBoolean; both store the value as text
    * through addField, so putLong(5, "n") appends n=5.
    */
   public void putLong(long value, String key) {
      this.addField(key, String.valueOf(value));
   }

   public void addRaw(Object value, String key) {
      // Appends a plain LinkedValue after the tail held in target and makes it the new tail;
      // toString skips such entries when their value is null and flag is true.
      LinkedValue entry = new LinkedValue(14);
      ((LinkedValue)this.target).next = entry;
      this.target = entry;
      entry.value = value;
      entry.name = key;
   }

   public void putBoolean(String key, boolean value) {
      this.addField(key, String.valueOf(value));
   }

   public void addField(String key, String value) {
      // UnconditionalValue entries are printed by toString even when their value is null.
      LinkedValue entry = new UnconditionalValue(14);
      ((LinkedValue)this.target).next = entry;
      this.target = entry;
      entry.value = value;
      entry.name = key;
   }

   public File getDirtyFile() {
      File file;
      // Runs under the DiskCache monitor, so the editor check, the written mark and the directory
      // creation happen as one step with respect to other code that locks the cache.
      synchronized((DiskCache)this.target) {
         CacheEntry entry = (CacheEntry)this.holder;
         // Only the entry's current editor may get a file; any other editor gets
         // IllegalStateException.
         if (entry.currentEditor != this) {
            throw new IllegalStateException();
         }
         // For an entry that is not yet readable, slot 0 is recorded as written in the array the
         // constructor allocated.
         if (!entry.readable) {
            ((boolean[])this.state)[0] = true;
         }

         // Only value slot 0 is handed out here, and the cache directory is created in case it
         // does not exist yet.
         file = entry.dirtyFiles[0];
         ((DiskCache)this.target).directory.mkdirs();
      }
      return file;
   }

   /** Returns per-slot changes since the last call (0 unchanged, 1 became active, 2 became inactive), or null if nothing changed. */
   public int[] computeChangeFlags() {
      synchronized(this) {
         // Returns null unless flag is true; nothing in this class sets it for kind 9, so a caller
         // must set flag after changing counts to get a result.
         if (this.flag) {
            long[] counts = (long[])this.holder;
            int index = 0;

            for (long count : counts) {
               int next = index + 1;
               int change = 1;
               boolean active;
               // A slot is active when its count is positive; counts {3, 0} with previous {false,
               // true} give flags {1, 2}, and the same counts on a later call give {0, 0}.
               if (count > 0L) {
                  active = true;
               } else {
                  active = false;
               }

               boolean[] previous = (boolean[])this.state;
               if (active != previous[index]) {
                  int[] flags = (int[])this.target;
                  if (!active) {
                     change = 2;
                  }

                  flags[index] = change;
               } else {
                  ((int[])this.target)[index] = 0;
               }

               previous[index] = active;
               index = next;
            }

            this.flag = false;
            // Returns a copy, so the next call, which overwrites target in place, does not change
            // arrays already handed out.
            return ((int[])this.target).clone();
         }
      }

      return null;
   }

   public void scheduleRun() {
      // Posts at most one DispatchTask per time flag is set; clearing flag afterwards drops
      // further calls until something sets it again.
      if (! this.flag) {
         return;
      }

      DispatchTask task = new DispatchTask(this, 18);
      ((HandlerWrapper)this.target).post(task);
      this.flag = false;
   }

   public boolean addIfAbsent(String key, String value) {
      synchronized(this) {
         // When the store's put returns false, this returns false without marking the reference or
         // scheduling anything.
         if (!((app.keys.KeyValueStore)((AtomicMarkableReference)this.holder).getReference()).put(key, value)) {
            return false;
         }

         AtomicMarkableReference reference = (AtomicMarkableReference)this.holder;
         // Marks the reference as changed while keeping the same store.
         reference.set((app.keys.KeyValueStore)reference.getReference(), true);
      }

      DispatchTask task = new DispatchTask(this, 2);
      AtomicReference pending = (AtomicReference)this.state;

      // Only the call that moves the pending slot from null submits the task to the background
      // worker; while a task is pending, later calls return true without submitting another one.
      do {
         if (pending.compareAndSet(null, task)) {
            ((app.work.WorkerGroup)((app.reports.ReportMetadata)this.target).workers).backgroundWorker.submit(task);
            return true;
         }
      } while(pending.get() == null);

      return true;
   }

   public String getStringValue() {
      // Reads the preference once and caches it, null included; later calls return the cached
      // value without reading SharedPreferences again.
      if (!this.flag) {
         this.flag = true;
         this.state = ((AnalyticsPreferences)this.target).getPreferences().getString((String)this.holder, null);
      }

      return (String)this.state;
   }

   public void setStringValue(String value) {
      SharedPreferences.Editor editor = ((AnalyticsPreferences)this.target).getPreferences().edit();
      editor.putString((String)this.holder, value);
      // apply() writes in the background, and the cached value is replaced right away.
      editor.apply();
      this.state = value;
   }

   @Override
   public void onError(Throwable error) {
      ((Observer)this.holder).onError(error);
   }

   @Override
   public void endTracks() {
      ((ExtractorSink)this.holder).endTracks();
      // If any track of a type other than 3 was requested, every wrapped type-3 track is marked
      // ended after the wrapped sink ends its tracks.
      if (this.flag) {
         int index = 0;

         while(true) {
            SparseArray tracks = (SparseArray)this.target;
            if (index >= tracks.size()) {
               break;
            }

            ((WrappedTrack)tracks.valueAt(index)).ended = true;
            ++index;
         }
      }

   }

   @Override
   public void setSeekPoints(SeekPoints points) {
      ((ExtractorSink)this.holder).setSeekPoints(points);
   }

   @Override
   public String toString() {
      // For holder "Point" with addField("x", "1") and then addRaw(null, "y"), the output is
      // Point{x=1, y=null}, or Point{x=1} when flag is true.
      switch(this.kind) {
         case 3:
            boolean omitNulls = this.flag;
            StringBuilder builder = new StringBuilder(32);
            builder.append((String)this.holder);
            builder.append('{');
            String separator = "";

            // The walk starts at head.next because the head node held in state is an empty
            // placeholder.
            for(LinkedValue entry = ((LinkedValue)this.state).next; entry != null; entry = entry.next) {
               Object value = entry.value;
               if (entry instanceof UnconditionalValue || value != null || !omitNulls) {
                  builder.append(separator);
                  String name = (String)entry.name;
                  // An entry with a null name prints its value alone, without the "=".
                  if (name != null) {
                     builder.append(name);
                     builder.append('=');
                  }

                  // Arrays are printed through deepToString on a one-element wrapper, and the
                  // outer brackets are then cut off: an int[] {1, 2} gives "[[1, 2]]" and so "[1,
                  // 2]".
                  if (value != null && value.getClass().isArray()) {
                     String text = Arrays.deepToString(new Object[]{value});
                     builder.append(text, 1, text.length() - 1);
                  } else {
                     builder.append(value);
                  }

                  separator = ", ";
               }
            }

            builder.append('}');
            return builder.toString();
         default:
            return super.toString();
      }
   }

   @Override
   public void u(Object request, Object completion) {
      ListenerService service = (ListenerService)request;
      TaskCompletionSource source = (TaskCompletionSource)completion;
      com.google.android.gms.common.api.internal.l_2 key;
      boolean enabled;
      synchronized(this) {
         // The b field and flag are read, and b is cleared, under the same lock that release,
         // setHolder and getHolder use.
         key = (com.google.android.gms.common.api.internal.l_2)((com.google.android.gms.common.i_2)this.state).b;
         enabled = this.flag;
         ((com.google.android.gms.common.i_2)this.state).b = null;
      }

      // With no key to remove, the completion gets FALSE; otherwise removal is delegated with the
      // enabled flag captured above.
      if (key == null) {
         source.setResult(Boolean.FALSE);
         return;
      }

      ((app.lookup.IntEnumLookup)this.holder).getClass();
      service.removeListener(key, enabled, source);
   }

   @Override
   public TrackSink obtainWrapper(int position, int trackType) {
      ExtractorSink output = (ExtractorSink)this.holder;
      // Tracks of any type other than 3 pass straight through and set flag, which endTracks checks
      // later.
      if (trackType != 3) {
         this.flag = true;
         return output.obtainWrapper(position, trackType);
      } else {
         SparseArray tracks = (SparseArray)this.target;
         // Type-3 wrappers are cached per position, so repeated requests for a position return the
         // same WrappedTrack.
         WrappedTrack existing = (WrappedTrack)tracks.get(position);
         WrappedTrack track = existing;
         if (existing == null) {
            track = new WrappedTrack(output.obtainWrapper(position, trackType), (TrackWrapperFactory)this.state);
            tracks.put(position, track);
         }

         return track;
      }
   }

   @Override
   public synchronized com.google.android.gms.common.i_2 getHolder() {
      return (com.google.android.gms.common.i_2)this.state;
   }

   @Override
   public void release() {
      com.google.android.gms.common.api.internal.l_2 key;
      synchronized(this) {
         // Clearing flag first means a later call to u passes enabled false; b is left in place.
         this.flag = false;
         key = (com.google.android.gms.common.api.internal.l_2)((com.google.android.gms.common.i_2)this.state).b;
      }

      // Unregisters through the ListenerClient in target only when b is set, and the call runs
      // outside the lock.
      if (key != null) {
         ((ListenerClient)this.target).unregister(key, 2441);
      }
   }

   public CompositeHolder(AnalyticsPreferences target, String holder) {
      this.kind = 8;
      // Rejects a null preferences object and an empty key up front, since every later read and
      // write uses both.
      Objects.requireNonNull(target);
      this.target = target;
      Preconditions.checkNotEmpty(holder);
      this.holder = holder;
   }

   public CompositeHolder(Observer holder, io.reactivex.ObservableSource state) {
      this.kind = 2;
      this.holder = holder;
      this.state = state;
      // flag true records that the first source has emitted nothing yet.
      this.flag = true;
      this.target = new io.reactivex.internal.disposables.SequentialDisposable();
   }

   public CompositeHolder(ExtractorSink output, TrackWrapperFactory factory) {
      this.kind = 7;
      this.holder = output;
      this.state = factory;
      this.target = new SparseArray();
   }

   public CompositeHolder(Context context, Looper looper, Looper looper2, HandlerConfig config, HandlerFactory handlerWrapper) {
      this.kind = 6;
      // Keeps the application context rather than the one passed in; target gets a handler on
      // looper, and the AudioRouter in state gets a second handler on looper2 together with this
      // holder.
      this.holder = context.getApplicationContext();
      this.target = handlerWrapper.create(looper, null);
      this.state = new app.audio.AudioRouter(this, handlerWrapper.create(looper2, null), config);
   }

   public CompositeHolder(String context) {
      this.kind = 3;
      // One placeholder node serves as both head (state) and tail (target) until the first field
      // is appended; flag false means null values are printed.
      LinkedValue head = new LinkedValue(14);
      this.state = head;
      this.target = head;
      this.flag = false;
      this.holder = context;
   }

   public CompositeHolder(com.google.android.gms.common.i_2 state, RemoteHandler handler) {
      this.kind = 4;
      this.target = new RemoteCallback(this, 0);
      this.state = state;
      this.holder = handler;
   }

   public CompositeHolder(app.reports.ReportMetadata config, boolean enabled) {
      this.kind = 1;
      this.target = config;
      // Pending-task slot, which is empty until addIfAbsent submits a task.
      this.state = new AtomicReference((Object)null);
      this.flag = enabled;
      // The store is created with 8192 when enabled is true and 1024 otherwise, and it starts
      // unmarked.
      app.keys.KeyValueStore store = new app.keys.KeyValueStore(enabled ? 8192 : 1024);
      this.holder = new AtomicMarkableReference(store, false);
   }

   public CompositeHolder(int count) {
      this.kind = 9;
      // Three parallel arrays of length count: current counts, previous active state and the last
      // change flags.
      this.holder = new long[count];
      this.state = new boolean[count];
      this.target = new int[count];
   }

   public CompositeHolder(DiskCache cache, CacheEntry entry) {
      this.kind = 0;
      this.target = cache;
      this.holder = entry;
      boolean[] written;
      // An entry that is already readable needs no written flags, so state stays null.
      if (entry.readable) {
         written = null;
      } else {
         written = new boolean[cache.valueCount];
      }

      this.state = written;
   }

   public CompositeHolder(Context context, app.selection.TrackPicker listener, Boolean autoDetect) {
      this.kind = 10;
      AudioManager manager;
      Spatializer spatializer;
      // A null context or autoDetect true leaves holder, state and target null and flag false, so
      // no listener is registered.
      if (context == null) {
         manager = null;
      } else {
         manager = app.audio.BitmapTransforms.getAudioManager(context);
      }

      boolean immersive = false;
      if (manager != null && (autoDetect == null || !autoDetect)) {
         spatializer = manager.getSpatializer();
         this.holder = spatializer;
         // flag records whether the immersive audio level is anything other than none (0).
         if (spatializer.getImmersiveAudioLevel() != 0) {
            immersive = true;
         }

         this.flag = immersive;
         app.selection.SpatializerCallback callback = new app.selection.SpatializerCallback(listener);
         this.target = callback;
         // The calling thread must have a Looper, or requireNonNull throws; spatializer state
         // changes reach the callback through a handler on that thread.
         Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
         this.state = handler;
         spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, 1), callback);
      } else {
         spatializer = null;
         this.holder = spatializer;
         this.flag = false;
         this.state = spatializer;
         this.target = spatializer;
      }

   }
}

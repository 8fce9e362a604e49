package shapes;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import client.ServiceClient;

import dispatch.CallbackRegistration;
import dispatch.LocationClient;
import dispatch.LocationServiceProxy;
import dispatch.ParcelHelper;
import dispatch.ResultCallback;
import dispatch.StatusCallback;

import extract.OutputSink;
import extract.SeekIndex;
import extract.TrackSink;

import logs.LogComponent;
import logs.LogStore;

import media.SourceBinder;

import modules.ModulePolicy;
import modules.ModuleVersions;

import parse.ParseFailure;


import pool.PoolItem;

import request.LocationQuery;

import reuse.Resetter;

import selection.ModuleSelection;

import shared.LoaderFailure;
import app.shared.ObjectHolder;
import shared.RetryOptions;
import shared.RetrySelection;

import system.LoadLogger;
import system.ValuePair;

import app.trace.StackTraceFilter;

import upstream.BlockedRequestException;
import upstream.HttpStatusException;
import upstream.SourceException;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * One class serving many small roles; u() changes its behavior by type.
 */
public class EnumLookup implements Resetter, OutputSink, LogStore, StackTraceFilter, SourceBinder, MethodChannel.MethodCallHandler, ModulePolicy, com.google.android.gms.common.api.internal.o_2, LogComponent {
	/**
	 * Shared instances: in u(), type 23 takes the availability branch and 24 the default.
	 */
	public static final EnumLookup TYPE_23 = new EnumLookup(23);
	public static final EnumLookup TYPE_24 = new EnumLookup(24);
    public static EnumLookup instance;
	public final int type;

    public EnumLookup(int type) {
		this.type = type;
    }

    /**
     * Quietly close a closable object like an InputStream or an output stream. This is just
     * a consolidation of the try/catch shown below and isn't something fancy.
     *
     * @param c A potentially null Closable.
     */
    public static void closeQuietly(final Closeable c) {
        // IOException is swallowed, so callers never learn that a close failed; other exceptions
        // still propagate.
        if (c != null) {
            try {
                c.close();
            } catch (final IOException ioex) {
                // Do nothing.
            }
        }
    }

    /**
     * Goes through all available APKs for a library with a given ABI and returns the first
     * matching zip file together with its entry.
     *
     * @param cx The Android context to use.
     * @param abis A list of ABIs, preferred one first.
     * @param library Name of the library to look for.
     * @param logger A logger for debugging messages.
     *
     * @return A holder with the open zip file and the library entry, or null if none was found.
     */
    public static ValuePair findLibraryEntry(final Context cx, final String[] abis, final String library, final LoadLogger logger) {
        // For each APK, look for a match.
        for (final String apk : getApkPaths(cx)) {
            // Stays null if all five opens fail, and the APK is then skipped.
            ZipFile zipFile = null;
            for (int i = 0; i < 5; i++) {
                try {
                    zipFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
                    break;
                } catch (final IOException ioe) {
                    // Try opening the APK up to five times.
                }
            }
            if (zipFile != null) {
                // The lookup is repeated up to five times before moving to the next APK.
                for (int i = 0; i < 5; i++) {
                    // For each ABI in order of preference, look for a match.
                    for (final String abi : abis) {
                        // Entry names use File.separatorChar, for example lib/arm64-v8a/libfoo.so.
                        final String entryName = "lib" + File.separatorChar + abi
                            + File.separatorChar + library;
                        logger.log("Looking for %s in APK %s...", new Object[] {entryName, apk});
                        final ZipEntry entry = zipFile.getEntry(entryName);
                        if (entry != null) {
                            // The zip file stays open and goes to the caller inside the pair, so
                            // closing it is the caller's job.
                            ValuePair result = new ValuePair(23, false);
                            result.first = zipFile;
                            result.second = entry;
                            return result;
                        }
                    }
                }
                // Reached only when no ABI matched in this APK.
                try {
                    zipFile.close();
                } catch (final IOException ioe2) {
                    // Ignored.
                }
            }
        }
        // Also null when there are no APK paths or abis is empty.
        return null;
    }

    /**
     * Picks a retry selection for failures with certain HTTP status codes.
     *
     * @param isp The available retry options.
     * @param p The holder of the failure that was encountered.
     *
     * @return A retry selection, or null if none applies.
     */
    public static RetrySelection getRetryInfo(final RetryOptions isp, final ObjectHolder p) {
        // The cast assumes the holder carries an IOException; any other value throws
        // ClassCastException.
        final IOException ex = (IOException) p.value;
        if (ex instanceof HttpStatusException) {
            final int statusCode = ((HttpStatusException) ex).statusCode;
            /*
             * Forbidden, Not Found, Gone, Range Not Satisfiable, Internal Server Error,
             * Service Unavailable.
             */
            if (statusCode == 403 || statusCode == 404 || statusCode == 410 || statusCode == 416 ||
                statusCode == 500 || statusCode == 503) {
                // Option 1 wins when both are available; status codes outside the list and
                // non-HTTP failures get no selection.
                if (isp.isAvailable(1)) {
                    return new RetrySelection(1, 300_000L);
                } else if (isp.isAvailable(2)) {
                    return new RetrySelection(2, 60_000L);
                }
            }
        }
        return null;
    }

    /**
     * Returns the delay before a retry.
     *
     * @param p The holder of the failure that was encountered.
     *
     * @return The number of milliseconds after which to retry, or -9223372036854775807 if the
     *     failure should not be retried.
     */
    public static long getRetryDelayMs(final ObjectHolder p) {
        // Walks the whole cause chain, so a final failure wrapped in another exception still stops
        // retries.
        Throwable cause = (IOException) p.value;
        while (cause != null) {
            if (cause instanceof ParseFailure || cause instanceof FileNotFoundException
                || cause instanceof BlockedRequestException || cause instanceof LoaderFailure) {
                // This is Long.MIN_VALUE + 1, the marker for no retry.
                return -9223372036854775807L;
            } else if (cause instanceof SourceException &&
                ((SourceException) cause).reason == 2008) {
                // Other SourceException reasons fall through and the walk continues to the cause.
                return -9223372036854775807L;
            }
            cause = cause.getCause();
        }
        // Linear backoff capped at five seconds: index 1 gives 0, index 3 gives 2000, index 7 and
        // above give 5000.
        return Math.min((p.index - 1) * 1_000, 5_000);
    }


    /**
     * Returns the names of all directories under "lib" in *all* APKs that contain an entry
     * with the given file name.
     *
     * @param cx The Android context to use.
     * @param suffix The library file name to look for.
     * @return An array of the matching directory names.
     */
    public static String[] findLibrariesInApks(final Context cx, final String suffix) {
        // Group 1 captures exactly one directory level between lib and the file name, since the
        // class excludes the separator.
        final Pattern pattern = Pattern.compile(
            "lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar
                + suffix);
        // A set, so an ABI found in several APKs appears once, in no fixed order.
        final HashSet<String> detected = new HashSet<>();
        final String[] apks = getApkPaths(cx);
        for (final String apk : apks) {
            ZipFile zipFile = null;
            try {
                // Unlike findLibraryEntry, an APK that fails to open is skipped without retrying.
                zipFile = new ZipFile(new File(apk), ZipFile.OPEN_READ);
            } catch (final IOException ioe) {
                continue;
            }
            for (final Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                final ZipEntry entry = e.nextElement();
                final Matcher matcher = pattern.matcher(entry.getName());
                if (matcher.matches()) {
                    detected.add(matcher.group(1));
                }
            }
            try {
                zipFile.close();
            } catch (final IOException ioe2) {
                // Ignored.
            }
        }
        // An empty array when nothing matched.
        return detected.toArray(new String[detected.size()]);
    }

    /**
     * Returns a list of all APK paths (base APK and splits).
     *
     * @param cx The Android context to use.
     *
     * @return An array of APK paths.
     */
    public static String[] getApkPaths(final Context cx) {
        final ApplicationInfo ai = cx.getApplicationInfo();
        // An empty splits array is treated the same as none.
        if (ai.splitSourceDirs != null && ai.splitSourceDirs.length != 0) {
            // If there are splits, we must return them concatenated with
            // the base APK.
            final String[] result = new String[ai.splitSourceDirs.length + 1];
            // The base APK always comes first, then the splits in their given order.
            result[0] = ai.sourceDir;
            System.arraycopy(ai.splitSourceDirs, 0, result, 1, ai.splitSourceDirs.length);
            return result;
        } else {
            // For the normal case, return the base APK path.
            return new String[]{ai.sourceDir};
        }
    }

	/**
	 * Returns whether this instance is a RoundedCornerTreatment.
	 */
	public boolean isRoundedCorner() {
		return this instanceof RoundedCornerTreatment;
	}

	/**
	 * Collapses back-to-back repeats of a chunk of frames, keeping at most ten copies in total: 50
	 * repeats of frames A, B shrink to 10 copies, 20 frames.
	 */
	@Override
	public StackTraceElement[] filter(StackTraceElement[] stackTraceElements) {
		// Maps each element to the index at which it was last seen.
		HashMap<StackTraceElement, Integer> uniques = new HashMap<>();
		// Sized to the input, because each frame is either kept once or dropped.
		StackTraceElement[] temp = new StackTraceElement[stackTraceElements.length];
		int tempUniquesCount = 0;
		int repeatCount = 1;
		for (int i = 0; i < stackTraceElements.length; i++) {
			StackTraceElement stackTraceElement = stackTraceElements[i];
			Integer repeatId = uniques.get(stackTraceElement);
			boolean repeated = false;
			int repeatChunk = 0;
			if (repeatId != null) {
				int repeatStart = repeatId;
				int repeatEnd = i;
				int repeatLength = repeatEnd - repeatStart;
				// A chunk can only repeat if a full copy of it fits before the end of the trace.
				if (repeatEnd + repeatLength <= stackTraceElements.length) {
					boolean matchesPrevious = true;
					for (int j = 0; j < repeatLength; j++) {
						if (!stackTraceElements[repeatStart + j].equals(stackTraceElements[repeatEnd + j])) {
							matchesPrevious = false;
							break;
						}
					}
					if (matchesPrevious) {
						// Keep at most ten copies of a repeated chunk, then skip over it.
						if (repeatCount < 10) {
							System.arraycopy(stackTraceElements, repeatEnd, temp, tempUniquesCount, repeatLength);
							tempUniquesCount += repeatLength;
							repeatCount++;
						}
						// Jumps past the rest of the chunk; the loop increment supplies the last
						// step.
						repeatChunk = repeatLength - 1;
						repeated = true;
					}
				}
			}
			if (!repeated) {
				// Any frame that does not begin a repeat resets the copy count.
				repeatCount = 1;
				temp[tempUniquesCount] = stackTraceElements[i];
				tempUniquesCount++;
			}
			// Stores the latest index, so the next repeat is measured from the nearest earlier
			// occurrence.
			uniques.put(stackTraceElement, i);
			i += repeatChunk;
		}
		StackTraceElement[] uniqueElements = new StackTraceElement[tempUniquesCount];
		System.arraycopy(temp, 0, uniqueElements, 0, tempUniquesCount);
		// When nothing was dropped, the original array itself is returned.
		return uniqueElements.length < stackTraceElements.length ? uniqueElements : stackTraceElements;
	}

	/**
	 * Default corner: a straight line to (length, 0); center and interpolation are ignored.
	 */
	public void addCornerPath(float length, float center, float interpolation, PathBuilder shapePath) {
		shapePath.lineTo(length, 0.0F);
	}

	/**
	 * Only format 7 maps to 6; every other value maps to 3.
	 */
	public int mapFormat(int format) {
		if (format == 7) {
			return 6;
		}
		return 3;
	}

	@Override
	public void onMethodCall(MethodCall call, MethodChannel.Result result) {
		result.success(null);
	}

	@Override
	public Object create() {
		return new PoolItem();
	}

	@Override
	public ModuleSelection selectModule(Context context, String str, ModuleVersions versions) {
		ModuleSelection result = new ModuleSelection();
		int remote = versions.getRemoteVersion(context, str, true);
		result.remoteVersion = remote;

		// A nonzero remote version wins without the local version being read, so localVersion then
		// keeps its default.
		if (remote != 0) {
			result.selection = 1;
			return result;
		}

		int local = versions.getLocalVersion(context, str);
		result.localVersion = local;

		// When both versions are zero, selection is left untouched.
		if (local != 0) {
			result.selection = -1;
		}
		return result;
	}

	@Override
	public void closeLog() {}

	@Override
	public void reset(Object list) {
		((List) list).clear();
	}

	@Override
	public TrackSink track(int trackType, int reserved) {
		// This sink accepts no output: track, endTracks and seekMap always throw.
		throw new UnsupportedOperationException();
	}

	/**
	 * Logging does nothing: writes are discarded, delete is empty and both getters return null.
	 */
	@Override
	public void writeToLog(long timestamp, String message) {}

	@Override
	public void deleteLog() {}

	@Override
	public String getLogAsString() {
		return null;
	}

	@Override
	public byte[] getLogAsBytes() {
		return null;
	}

	@Override
	public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
		// obj must be an AssetFileDescriptor; the offset and length limit reading to the asset's
		// slice of the file.
		AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
		mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
	}

	@Override
	public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
		AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
		mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
	}

	@Override
	public void endTracks() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void seekMap(SeekIndex seekIndex) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Gets the signatures of the package identified by the package name.
	 *
	 * @param pm A PackageManager.
	 * @param packageName A canonical android package name.
	 * @return The signature's certificate array.
	 */
	public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
		// Throws NameNotFoundException when no package has that name.
		return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
	}

	// Type 23 requests the location availability, any other type sends a status callback (call 67).
	@Override
	public void u(Object obj, Object obj2) {
		// Stays null unless the client lists a feature with that exact name.
		com.google.android.gms.common.d_2 feature = null;
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
		ServiceClient client = (LocationClient) obj;
		switch (type) {
			case 23: {
				LocationQuery query = new LocationQuery(false, null);
				com.google.android.gms.common.d_2[] features = client.getAvailableFeatures();
				if (features != null) {
					int length = features.length;
					int i = 0;
					while (true) {
						if (i >= length) {
							break;
						}
						com.google.android.gms.common.d_2 candidate = features[i];
						if ("location_updates_with_callback".equals(candidate.a)) {
							feature = candidate;
							break;
						}
						i++;
					}
					// The callback request is used only when the feature is found and its r() is
					// at least 1.
					if (feature != null && feature.r() >= 1L) {
						LocationServiceProxy proxy = (LocationServiceProxy) client.getService();
						ResultCallback callback = new ResultCallback(2, taskCompletionSource);

						CallbackRegistration registration = new CallbackRegistration(5, null, callback, null, null);
						Parcel data = proxy.obtainRequest();
						ParcelHelper.writeParcelable(data, query);
						ParcelHelper.writeParcelable(data, registration);
						// The query is written before the registration; no reply parcel is read,
						// and the task source goes to the callback.
						proxy.transactNoReply(91, data);
						return;
					}
				}
				// Fallback when the feature list is null, the feature is missing, or its r() is
				// below 1.
				LocationServiceProxy proxy = (LocationServiceProxy) client.getService();
				String packageName = client.context.getPackageName();
				Parcel data = proxy.obtainRequest();
				data.writeString(packageName);
				// Call 34 waits for a reply, which is recycled once the availability is read from
				// it.
				Parcel reply = proxy.transactForReply(34, data);
				LocationAvailability locationAvailability = ParcelHelper.createParcelable(reply, LocationAvailability.CREATOR);
				reply.recycle();
				taskCompletionSource.setResult(locationAvailability);
				return;
			}
			default: {
				LocationServiceProxy proxy = (LocationServiceProxy) client.getService();
				StatusCallback callback = new StatusCallback(null, taskCompletionSource);
				Parcel data = proxy.obtainRequest();
				int flags = ParcelHelper.flags;
				// Only the callback binder is sent; the task source is handed to the callback
				// rather than filled here.
				data.writeStrongBinder(callback);
				proxy.transactNoReply(67, data);
			}
		}
	}
}

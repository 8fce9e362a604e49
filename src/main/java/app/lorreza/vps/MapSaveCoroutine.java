/*
 * Writes the scan controller's current map bytes to saved_map.data inside a given directory.
 * invokeSuspend fetches the bytes from the controller's mapStore, logs their size, and writes them
 * in one call. Because nothing in it suspends, invoke builds a fresh instance and runs it straight
 * through. Failures are logged under the ARDK Mapping tag and are not thrown out.
 */
package app.lorreza.vps;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import logging.LogHelper;

public final class MapSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanController this$0;
    public final String $directory;

    public MapSaveCoroutine(ScanController scanController, String directory, Continuation continuation) {
        super(2, continuation);
        this.this$0 = scanController;
        this.$directory = directory;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapSaveCoroutine(this.this$0, this.$directory, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        byte[] mapData = this.this$0.mapStore.getData();
        // With no map data, nothing is written and no file is created.
        if (mapData == null) {
            Log.e("ARDK Mapping", "No map data available.");
            return Unit.INSTANCE;
        }
        Log.i("ARDK Mapping", "Retrieved complete map from storage, size: " + mapData.length + " bytes");
        try {
            File file = new File(this.$directory, "saved_map.data");
            // A new FileOutputStream truncates any existing saved_map.data, so each save replaces
            // the previous one.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(mapData);
            } catch (Throwable writeError) {
                CloseableKt.closeFinally(fileOutputStream, writeError);
                throw writeError;
            }
            fileOutputStream.close();
            Log.i("ARDK Mapping", "Map saved successfully to: " + file.getAbsolutePath());
        } catch (Exception e) {
            LogHelper.logError("Failed to save map: ", e.getMessage(), "ARDK Mapping");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MapSaveCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

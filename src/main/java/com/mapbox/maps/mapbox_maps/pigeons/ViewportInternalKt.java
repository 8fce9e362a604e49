/*
 * Packs call outcomes into lists for the reply: a result becomes a one-item list and an error a
 * three-item list.
 */
package com.mapbox.maps.mapbox_maps.pigeons;

import android.util.Log;

import kotlin.collections.CollectionsKt;

import helpers.LogHelper;

import java.util.List;

public final class ViewportInternalKt {

   /** Wraps the given error in a list containing 3 items. */
   static final List<Object> wrapError(Throwable exception) {
      // A FlutterError supplies its own code, message and details. Any other throwable gives its
      // simple class name, its toString() text, and one string that joins its cause and stack
      // trace.
      return (List)(exception instanceof FlutterError ? CollectionsKt.listOf(new Object[]{((FlutterError)exception).getCode(), ((FlutterError)exception).getMessage(), ((FlutterError)exception).getDetails()}) : CollectionsKt.listOf(new String[]{exception.getClass().getSimpleName(), exception.toString(), LogHelper.concat("Cause: ", exception.getCause(), ", Stacktrace: ", Log.getStackTraceString(exception))}));
   }

   /** Wraps the given result in a list. */
   static final List<Object> wrapResult(Object result) {
      return CollectionsKt.listOf(result);
   }
}

// Stand-in for Play services' Cronet provider installer (not served): the provider comes from Play services, which
// this machine has not, so installing fails.
package com.google.android.gms.net;

import android.content.Context;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class CronetProviderInstaller {
  public static void zzc(Context context) throws GooglePlayServicesNotAvailableException {
    throw new GooglePlayServicesNotAvailableException(1);
  }
}

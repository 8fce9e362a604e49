/*
 * Wraps an ArrayList for parceling: writeToParcel writes it as field 1 inside one outer header,
 * and CREATOR builds ObjectListParcel instances.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public final class ObjectListParcel extends ParcelableBase
{
    public static final Parcelable.Creator<ObjectListParcel> CREATOR = new com.google.android.material.datepicker.a_2(14);
  public final ArrayList values;

  public ObjectListParcel(ArrayList values)
  {
    this.values = values;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int parcelFlags)
  {
    int header = ParcelWriter.beginHeader(20293, parcel);
    // The whole list is handed to writeList in one call, unlike the per-element writes in
    // IntListParcel.
    ParcelWriter.writeList(parcel, 1, this.values);
    ParcelWriter.finishHeader(header, parcel);
  }
}

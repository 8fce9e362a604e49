/*
 * Carries one event across a Parcel: session id, payload bytes, name, parameter bundle, flags,
 * timestamp and origin. writeToParcel writes each of these under its own field number, 1 to 7,
 * inside one outer header, and CREATOR builds EventParcel instances.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public final class EventParcel extends ParcelableBase
{
  public static final Parcelable.Creator<EventParcel> CREATOR = new com.google.android.material.datepicker.a_2(12);
  public final int flags;
  public final long sessionId;
  public final Bundle params;
  public byte[] payload;
  public final long timestamp;
  public final String name;
  public String origin;

  public EventParcel(long sessionId, byte[] payload, String name, Bundle params, int flags, long timestamp, String origin)
  {
    this.sessionId = sessionId;
    this.payload = payload;
    this.name = name;
    this.params = params;
    this.flags = flags;
    this.timestamp = timestamp;
    this.origin = origin;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int parcelFlags)
  {
    // The value from beginHeader must be passed to finishHeader once every field is written, so
    // all fields go between those two calls.
    int header = ParcelWriter.beginHeader(20293, parcel);
    // The third argument matches the byte size of the primitive written next: 8 for the long here,
    // 4 for the int at field 5.
    ParcelWriter.writeHeader(parcel, 1, 8);
    parcel.writeLong(this.sessionId);
    ParcelWriter.writeByteArray(parcel, 2, this.payload);
    ParcelWriter.writeString(parcel, 3, this.name);
    ParcelWriter.writeBundle(parcel, 4, this.params);
    ParcelWriter.writeHeader(parcel, 5, 4);
    parcel.writeInt(this.flags);
    ParcelWriter.writeHeader(parcel, 6, 8);
    parcel.writeLong(this.timestamp);
    ParcelWriter.writeString(parcel, 7, this.origin);
    ParcelWriter.finishHeader(header, parcel);
  }
}

// Stand-in for an obfuscated class of the app's shrunk build (a merged Parcelable.Creator, known only by its shrunk
// name), in its roles for the measurement parcels: kind 12 EventParcel, 13 IntListParcel, 14 ObjectListParcel, each
// read back from the blocks that parcelio.ParcelWriter writes.
package com.google.android.material.datepicker;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import app.analytics.EventParcel;
import app.analytics.IntListParcel;
import app.analytics.ObjectListParcel;
import java.util.ArrayList;

/**
 * Reads Play services' safe-parcel layout: a 20293-tagged header with a length, then id-tagged
 * fields, skipping unknown ids.
 */
public final class a_2 implements Parcelable.Creator {
  public final int kind;

  public a_2(int kind) {
    this.kind = kind;
  }

  private static int size(Parcel parcel, int header) {
    return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : (header >>> 16);
  }

  @Override
  public Object createFromParcel(Parcel parcel) {
    int outer = parcel.readInt();
    if ((outer & 0xFFFF) != 20293) {
      // SafeParcelReader throws its ParseException on a bad header, while this throws
      // IllegalArgumentException.
      throw new IllegalArgumentException("Expected object header, got " + Integer.toHexString(outer));
    }
    int end = parcel.dataPosition() + size(parcel, outer);
    long sessionId = 0;
    long timestamp = 0;
    int flags = 0;
    byte[] payload = null;
    String name = null;
    String origin = null;
    Bundle params = null;
    ArrayList values = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      int id = header & 0xFFFF;
      int fieldEnd = size(parcel, header) + parcel.dataPosition();
      if (kind == 12) {
        switch (id) {
          case 1: sessionId = parcel.readLong(); break;
          case 2: payload = parcel.createByteArray(); break;
          case 3: name = parcel.readString(); break;
          case 4: params = parcel.readBundle(getClass().getClassLoader()); break;
          case 5: flags = parcel.readInt(); break;
          case 6: timestamp = parcel.readLong(); break;
          case 7: origin = parcel.readString(); break;
          default: break;
        }
      } else if (id == 1 && kind == 13) {
        int count = parcel.readInt();
        values = new ArrayList(count);
        for (int i = 0; i < count; i++) {
          values.add(parcel.readInt());
        }
      } else if (id == 1 && kind == 14) {
        values = new ArrayList();
        parcel.readList(values, getClass().getClassLoader());
      }
      parcel.setDataPosition(fieldEnd);
    }
    // Fields that run past the object's end are let pass here, while SafeParcelReader throws
    // ParseException when reading ends past the object.
    parcel.setDataPosition(end);
    switch (kind) {
      case 12:
        return new EventParcel(sessionId, payload, name, params, flags, timestamp, origin);
      case 13:
        return new IntListParcel(values);
      case 14:
        return new ObjectListParcel(values);
      default:
        throw new IllegalArgumentException("No parcel of kind " + kind);
    }
  }

  @Override
  public Object[] newArray(int size) {
    switch (kind) {
      case 12:
        return new EventParcel[size];
      case 13:
        return new IntListParcel[size];
      default:
        return new ObjectListParcel[size];
    }
  }
}

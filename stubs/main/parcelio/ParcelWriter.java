// Stand-in for Play services' SafeParcelWriter (not served under this name): each field goes out behind a header
// int holding its id in the low 16 bits and its byte size in the high 16 bits; a block whose size is only known at
// its end gets 0xFFFF there and its size in the following int.
package parcelio;

import android.os.Bundle;
import android.os.Parcel;
import java.util.List;

public final class ParcelWriter {
  /** Opens a block with the given id; returns the position where its contents start. */
  public static int beginHeader(int id, Parcel parcel) {
    parcel.writeInt(0xFFFF0000 | id);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /** Closes the block begun at start, writing its size before it. */
  public static void finishHeader(int start, Parcel parcel) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void writeHeader(Parcel parcel, int id, int size) {
    if (size >= 0xFFFF) {
      parcel.writeInt(0xFFFF0000 | id);
      parcel.writeInt(size);
    } else {
      parcel.writeInt((size << 16) | id);
    }
  }

  /** A null value writes no field. */
  public static void writeByteArray(Parcel parcel, int id, byte[] value) {
    if (value != null) {
      int start = beginHeader(id, parcel);
      parcel.writeByteArray(value);
      finishHeader(start, parcel);
    }
  }

  public static void writeString(Parcel parcel, int id, String value) {
    if (value != null) {
      int start = beginHeader(id, parcel);
      parcel.writeString(value);
      finishHeader(start, parcel);
    }
  }

  public static void writeBundle(Parcel parcel, int id, Bundle value) {
    if (value != null) {
      int start = beginHeader(id, parcel);
      parcel.writeBundle(value);
      finishHeader(start, parcel);
    }
  }

  public static void writeList(Parcel parcel, int id, List value) {
    if (value != null) {
      int start = beginHeader(id, parcel);
      parcel.writeList(value);
      finishHeader(start, parcel);
    }
  }
}

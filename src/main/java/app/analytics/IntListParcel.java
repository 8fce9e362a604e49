/*
 * Wraps a list of Integers for parceling; of() builds a one-element list from a StatusCode.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public final class IntListParcel extends ParcelableBase
{
    public static final Parcelable.Creator<IntListParcel> CREATOR = new com.google.android.material.datepicker.a_2(13);
  public final ArrayList values;

  public IntListParcel(ArrayList values)
  {
    this.values = values;
  }

  public static IntListParcel of(StatusCode... codes)
  {
    ArrayList list = new ArrayList(1);
    // Only codes[0] is used and further codes are ignored; an empty call throws
    // ArrayIndexOutOfBoundsException.
    list.add(Integer.valueOf(codes[0].code));
    return new IntListParcel(list);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int parcelFlags)
  {
    int header = ParcelWriter.beginHeader(20293, parcel);
    List list = this.values;
    int listHeader;
    // A null list writes no field 1, only the empty outer header.
    if (list != null)
    {
      listHeader = ParcelWriter.beginHeader(1, parcel);
      int size = list.size();
      // The count is written before the values, so the list length is known when reading.
      parcel.writeInt(size);
      for (int index = 0; index < size; index++)
        parcel.writeInt(((Integer)list.get(index)).intValue());
      ParcelWriter.finishHeader(listHeader, parcel);
    }
    ParcelWriter.finishHeader(header, parcel);
  }
}

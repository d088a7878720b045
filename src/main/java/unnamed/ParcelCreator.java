/*
 * Rebuilds a zzjf from a safe-parcel stream. It reads field 2 as an int, field 3 as a typed zzjo
 * array and field 4 as a string array, and skips any other field id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.measurement.zzjf;
import com.google.android.gms.internal.measurement.zzjo;

/**
 * Creates {@link zzjf} instances from a {@link Parcel}.
 */
public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, which bounds the read loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzjo[] entries = null;
        // Fields missing from the parcel keep these defaults: 0 and null arrays.
        int number = 0;
        String[] values = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    number = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    entries = (zzjo[]) SafeParcelReader.createTypedArray(parcel, header, zzjo.CREATOR);
                    break;
                case 4:
                    values = SafeParcelReader.createStringArray(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra fields do not stop
                    // parsing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzjf(number, entries, values);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzjf[size];
    }
}

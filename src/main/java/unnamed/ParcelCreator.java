package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.zzjf;
import com.google.android.gms.internal.measurement.zzjo;

/**
 * Creates {@link zzjf} instances from a {@link Parcel}.
 */
public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        zzjo[] entries = null;
        int number = 0;
        String[] values = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.fieldId(header)) {
                case 2:
                    number = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    entries = (zzjo[]) ParcelReader.readTypedArray(parcel, header, zzjo.CREATOR);
                    break;
                case 4:
                    values = ParcelReader.readStringArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new zzjf(number, entries, values);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzjf[size];
    }
}

// Stand-in for Play services location's LocationSettingsRequest creator (zzag), for the library fragments only.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationSettingsRequestCreator implements Parcelable.Creator<LocationSettingsRequest> {
    /** Reads fields 1, 2 and 3; field 5 is skipped, as no configuration type can be read here. */
    @Override
    public LocationSettingsRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<LocationRequest> requests = null;
        boolean alwaysShow = false;
        boolean needBle = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    requests = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    break;
                case 2:
                    alwaysShow = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    needBle = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsRequest(requests, alwaysShow, needBle, null);
    }

    @Override
    public LocationSettingsRequest[] newArray(int size) {
        return new LocationSettingsRequest[size];
    }
}

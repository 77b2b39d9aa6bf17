/*
 * Wraps a Status and writes it to a Parcel as field 1 inside a framed object, which CREATOR reads
 * back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Parcelable result that carries a {@link Status}.
 */
public final class StatusResult extends SafeParcelableBase implements StatusHolder {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();

    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObject returns the position that finishObject needs to complete the object's header
        // after the field is written.
        int dataPosition = ParcelWriter.beginObject(dest);
        ParcelWriter.writeParcelable(dest, 1, getStatus(), flags, false);
        ParcelWriter.finishObject(dest, dataPosition);
    }
}

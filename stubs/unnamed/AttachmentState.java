// Stand-in for androidx.fragment's BackStackState, whose fields nothing here reads, for the library fragments only.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttachmentState implements Parcelable {
    public static final Parcelable.Creator<AttachmentState> CREATOR = new Parcelable.Creator<AttachmentState>() {
        @Override
        public AttachmentState createFromParcel(Parcel in) {
            return new AttachmentState();
        }

        @Override
        public AttachmentState[] newArray(int size) {
            return new AttachmentState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing and createFromParcel reads nothing, unlike androidx's BackStackState, which
     * parcels its operations.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

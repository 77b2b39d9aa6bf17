// Stand-in for androidx.fragment's FragmentState, whose fields nothing here reads, for the library fragments only.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class EntryState implements Parcelable {
    public static final Parcelable.Creator<EntryState> CREATOR = new Parcelable.Creator<EntryState>() {
        @Override
        public EntryState createFromParcel(Parcel in) {
            return new EntryState();
        }

        @Override
        public EntryState[] newArray(int size) {
            return new EntryState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing and createFromParcel reads nothing, unlike androidx's FragmentState, which
     * parcels the fragment's class and arguments.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

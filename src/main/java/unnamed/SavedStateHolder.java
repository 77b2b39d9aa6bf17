/*
 * Parcelable holder for saved entries, ids, attachments, an active index and flags. writeToParcel
 * and the Parcel constructor must handle these fields in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateHolder implements Parcelable {

    public static final Parcelable.Creator<SavedStateHolder> CREATOR =
            new Creator<SavedStateHolder>() {
                public SavedStateHolder createFromParcel(Parcel in) {
                    return new SavedStateHolder(in);
                }

                public SavedStateHolder[] newArray(int size) {
                    return new SavedStateHolder[size];
                }
            };

    public EntryState[] entries;

    public int[] ids;

    public AttachmentState[] attachments;

    /**
     * A new holder starts at -1; a holder read from a parcel takes whatever value was written.
     */
    public int activeIndex = -1;

    public int flags;


    public SavedStateHolder() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.entries, flags);
        dest.writeIntArray(this.ids);
        dest.writeTypedArray(this.attachments, flags);
        dest.writeInt(this.activeIndex);
        dest.writeInt(this.flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes: entries, ids, attachments, activeIndex,
     * then flags. Changing either side alone misreads every field after the change.
     */
    public SavedStateHolder(Parcel in) {
        this.entries = in.createTypedArray(EntryState.CREATOR);
        this.ids = in.createIntArray();
        this.attachments = in.createTypedArray(AttachmentState.CREATOR);
        this.activeIndex = in.readInt();
        this.flags = in.readInt();
    }
}

// Stand-in for Play services' SafeParcelWriter (obfuscated members); the served class does the work, for the library fragments only.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SafeParcelWriter {
    /** beginObjectHeader */
    public static int a(Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    }

    /** finishObjectHeader */
    public static void b(Parcel parcel, int headerPosition) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    /** writeBoolean */
    public static void c(Parcel parcel, int id, boolean value) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    /** writeParcelable */
    public static void n(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }

    /** writeTypedList */
    public static <T extends Parcelable> void q(Parcel parcel, int id, List<T> values, boolean writeNull) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeTypedList(parcel, id, values, writeNull);
    }
}

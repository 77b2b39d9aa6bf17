// Stand-in for Play services' AbstractSafeParcelable under another name; the served class does the work, for the library fragments only.
package unnamed;

public abstract class SafeParcelableBase extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}

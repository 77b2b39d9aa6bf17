// Stand-in for Play services location's LocationListener under another name, for the library fragments only.
package unnamed;

public interface LocationUpdateListener extends com.google.android.gms.location.LocationListener {
}

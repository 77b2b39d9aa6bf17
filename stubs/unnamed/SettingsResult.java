// Stand-in for Play services location's LocationSettingsResult, for the library fragments only.
package unnamed;

public interface SettingsResult extends com.google.android.gms.common.api.Result {
}

// Stand-in for Play services location's settings configuration (zzae), for the library fragments only.
package unnamed;

public abstract class LocationSettingsConfiguration extends AbstractSafeParcelable {
}

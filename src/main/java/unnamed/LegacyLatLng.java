/*
 * Deprecated coordinate pair that only forwards latitude and longitude to BaseLatLng.
 */
package unnamed;

@Deprecated
public class LegacyLatLng extends BaseLatLng {

  public LegacyLatLng(double latitude, double longitude) {
    super(latitude, longitude);
  }

}

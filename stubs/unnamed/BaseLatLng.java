// Stand-in for android-maps-utils' geometry.Point, for the library fragments only.
package unnamed;

public class BaseLatLng {
    public final double x;
    public final double y;

    public BaseLatLng(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

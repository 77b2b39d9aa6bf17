// Stand-in for Google Maps' OnMapReadyCallback (obfuscated name): m = onMapReady.
package unnamed;

public interface kf0 {
    void m(if0 map);
}

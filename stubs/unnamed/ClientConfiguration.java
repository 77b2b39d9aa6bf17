// Stand-in for Play services' ClientSettings, for the library fragments only.
package unnamed;

public final class ClientConfiguration {
}

// Stand-in for Play services' location LocationListener under its obfuscated name.
package unnamed;

public interface de0 extends LocationListener {
}

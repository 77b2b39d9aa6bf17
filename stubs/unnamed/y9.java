// Stand-in for androidx.fragment's FragmentManagerNonConfig (obfuscated name), for the library fragments only.
package unnamed;

/**
 * Empty here, unlike FragmentManagerNonConfig, which holds retained fragments and child
 * configurations.
 */
public final class y9 {
}

// Stand-in for androidx.fragment's FragmentManager (obfuscated name), for the library fragments only.
package unnamed;

public abstract class w9 {
}

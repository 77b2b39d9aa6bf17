// Stand-in for androidx.fragment's FragmentContainer (obfuscated name); the tree's FragmentFactory is that class, for the library fragments only.
package unnamed;

public abstract class t9 extends FragmentFactory {
}

// Stand-in for androidx.fragment's FragmentHostCallback under another name; the tree's v9 does the work, for the library fragments only.
package unnamed;

public abstract class FragmentHost<E> extends v9<E> {
    public final x9 fragmentManager = a;

    public FragmentHost(s9 host) {
        super(host);
    }

    public w9 getFragmentManager() {
        return fragmentManager;
    }
}

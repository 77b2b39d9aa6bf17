// Stand-in for Play services phenotype's content-change callback, for the library fragments only.
package unnamed;

public interface ContentChangeListener {
    void onContentChanged();
}

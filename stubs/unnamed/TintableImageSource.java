// Stand-in for androidx.core's TintableImageSourceView under another name, for the library fragments only.
package unnamed;

public interface TintableImageSource extends androidx.core.widget.TintableImageSourceView {
}

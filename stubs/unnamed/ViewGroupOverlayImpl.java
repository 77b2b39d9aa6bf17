// Stand-in for androidx.transition's ViewGroupOverlayImpl, for the library fragments only.
package unnamed;

public interface ViewGroupOverlayImpl extends OverlayHost {
}

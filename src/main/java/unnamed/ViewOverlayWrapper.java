package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

/**
 * Adds drawables to and removes them from the overlay of a view.
 *
 * @see View#getOverlay()
 * @see ViewOverlay
 */
public class ViewOverlayWrapper implements OverlayHost {

  /**
   * Taken once at construction, so every add and remove goes to the same host's overlay.
   */
  public final ViewOverlay overlay;

  public ViewOverlayWrapper(View host) {
    this.overlay = host.getOverlay();
  }

  @Override
  public void add(Drawable drawable) {
    overlay.add(drawable);
  }

  @Override
  public void remove(Drawable drawable) {
    overlay.remove(drawable);
  }
}

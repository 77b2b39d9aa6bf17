package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Compatibility enum for positioning at the start or end of a layout (depending on its RTL
 * state). Provides utility methods to produce the appropriate {@link android.widget.TextView}
 * and {@code android.view.Gravity} constants.
 */
public enum Gravity {
  START, CENTER, END;

  /**
   * RTL-aware gravity and text alignment exist from API 17 on.
   */
  public static final boolean SUPPORTS_RTL = Build.VERSION.SDK_INT >= 17;

  /**
   * CENTER is horizontal only. The default branch cannot be reached with the three constants.
   */
  @SuppressLint("RtlHardcoded")
  public int getGravity() {
        /*
         * START defaults to LEFT and END defaults to RIGHT when RTL is not supported
         */
    switch (this) {
      case START:
        return SUPPORTS_RTL ? android.view.Gravity.START : android.view.Gravity.LEFT;
      case END:
        return SUPPORTS_RTL ? android.view.Gravity.END : android.view.Gravity.RIGHT;
      case CENTER:
        return android.view.Gravity.CENTER_HORIZONTAL;
      default:
        throw new IllegalStateException("Invalid gravity constant");
    }
  }

  /**
   * Meant for API 17 and up, which SUPPORTS_RTL reports. The default branch falls back to view
   * start.
   */
  @TargetApi(17)
  public int getTextGravity() {
    switch (this) {
      case START:
        return View.TEXT_ALIGNMENT_VIEW_START;
      case END:
        return View.TEXT_ALIGNMENT_VIEW_END;
      case CENTER:
        return View.TEXT_ALIGNMENT_CENTER;
      default:
        return View.TEXT_ALIGNMENT_VIEW_START;
    }
  }
}

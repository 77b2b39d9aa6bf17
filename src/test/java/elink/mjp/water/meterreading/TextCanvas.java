/*
 * Records every string drawn through Canvas.drawText in a static list, then draws it as
 * Robolectric's legacy canvas would, so a test can check text stamped onto an image.
 */
package elink.mjp.water.meterreading;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Robolectric's legacy Canvas, which also keeps the text drawn, so a test can read the stamp a
 * screen writes onto a photo (the native canvas needs java.io opened to decode files).
 */
@Implements(Canvas.class)
public class TextCanvas extends ShadowLegacyCanvas {
    /**
     * Static and never cleared here: it collects text across screens and tests until a test clears
     * it.
     */
    public static final List<String> drawn = new ArrayList<>();

    @Implementation
    @Override
    protected void drawText(String text, float x, float y, Paint paint) {
        drawn.add(text);
        super.drawText(text, x, y, paint);
    }
}

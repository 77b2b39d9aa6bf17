/*
 * Composites ARGB colors: blendColors screens the two alphas into one result alpha, then weights
 * each red, green and blue channel by its alpha through blendChannel; withAlpha replaces a color's
 * alpha byte.
 */
package unnamed;

import android.graphics.Color;

public final class ColorBlendUtils {
   static {
      new ThreadLocal<>();
   }

   public static int blendChannel(int foregroundChannel, int foregroundAlpha, int backgroundChannel, int backgroundAlpha, int alpha) {
      // Returns 0 when the combined alpha is 0, so the division never runs by zero; an opaque
      // foreground (alpha 255) zeroes the background term and returns the foreground channel.
      return alpha == 0 ? alpha : (foregroundChannel * 255 * foregroundAlpha + backgroundChannel * backgroundAlpha * (255 - foregroundAlpha)) / (alpha * 255);
   }

   public static int blendColors(int foreground, int background) {
      int backgroundAlpha = Color.alpha(background);
      int foregroundAlpha = Color.alpha(foreground);
      int alpha = screenChannel(foregroundAlpha, backgroundAlpha);
      return Color.argb(alpha, blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
   }

   public static int screenChannel(int first, int second) {
      // Integer screen of two alphas: 128 and 128 give 255 - 127*127/255 = 255 - 63 = 192.
      return 255 - (255 - first) * (255 - second) / 255;
   }

   public static int withAlpha(int color, int alpha) {
      if (alpha < 0 || alpha > 255) {
         throw new IllegalArgumentException("alpha must be between 0 and 255.");
      } else {
         // Keeps the low 24 RGB bits and puts alpha in the top byte, so 0xFF336699 with 128 yields
         // 0x80336699.
         return color & 16777215 | alpha << 24;
      }
   }
}

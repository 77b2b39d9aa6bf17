/*
 * Returns the Kotlin runtime version text, or null when Kotlin classes are missing at run time.
 */
package unnamed;

import kotlin.KotlinVersion;

public final class KotlinVersionProvider {
   public static String getKotlinVersion() {
      try {
         return KotlinVersion.CURRENT.toString();
      } catch (NoClassDefFoundError e) {
         return null;
      }
   }
}

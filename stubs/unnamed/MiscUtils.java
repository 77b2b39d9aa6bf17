// Stand-in for Lottie's MiscUtils, for the library fragments only.
package unnamed;

public final class MiscUtils {
    /** lerp */
    public static int k(int start, int end, float fraction) {
        return (int) (start + fraction * (end - start));
    }
}

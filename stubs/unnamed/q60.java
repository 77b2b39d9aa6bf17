// Stand-in for a generated switch map of GeneratedMessageLite.MethodToInvoke (obfuscated name), for the library fragments only.
package unnamed;

public final class q60 {
    /** Case number per method, the methods taken in their declared order. */
    public static final int[] a = {1, 2, 3, 4, 5, 6, 7};
}

// Stand-in for androidx.core's Preconditions (obfuscated name); the tree's ArgumentChecks does the work, for the library fragments only.
package unnamed;

public final class r7 {
    /** checkNotNull */
    public static <T> T c(T reference, Object message) {
        return ArgumentChecks.checkNotNullWithMessage(reference, message);
    }
}

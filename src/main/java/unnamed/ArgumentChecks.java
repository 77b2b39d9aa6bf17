package unnamed;

import java.util.Objects;

/**
 * Argument check utility class.
 */
public class ArgumentChecks {
    /**
     * Throws {@code NullPointerException} if {@code reference} is null.
     */
    public static <T> T checkNotNull(T reference) {
        // Returns the same reference, so the check can sit inside an assignment.
        return Objects.requireNonNull(reference);
    }

    /**
     * Throws {@code NullPointerException} with {@code onNull} as its message if {@code reference}
     * is null.
     */
    public static <T> T checkNotNullWithMessage(T reference, Object onNull) {
        if (reference == null) {
            // String.valueOf turns a null onNull into the message "null" instead of failing.
            throw new NullPointerException(String.valueOf(onNull));
        }
        return reference;
    }

    /**
     * Zero passes. Only negative values throw, and the exception has no message.
     */
    public static int checkNonNegative(int field) {
        if (field < 0) {
            throw new IllegalArgumentException();
        }
        return field;
    }
}

package unnamed;

/**
 * Checks whether a code has a matching {@link CodeType} value.
 */
public final class SupportedCodeChecker implements CodeVerifier {

  /**
   * Returns {@code true} if {@link CodeType} has a value for the passed in code.
   *
   * @param code The code whose support needs to be checked.
   */
  @Override
  public final boolean isSupported(int code) {
    // A code counts as supported exactly when the lookup returns a non-null value.
    return CodeType.valueMap.findByNumber(code) != null;
  }

  /**
   * The class has no state, so one shared instance serves every caller.
   */
  public static final CodeVerifier INSTANCE = new SupportedCodeChecker();
}

package unnamed;

/** The name DeleteDataAdapter uses for {@link CryptoHelper}. */
public class CryptoUtil extends CryptoHelper {
}

package unnamed;

/** The name LoginActivity uses to apply the language; {@link LanguageHelper} does the work. */
public class LocaleHelper extends LanguageHelper {
}

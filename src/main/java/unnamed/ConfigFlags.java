/*
 * Names a configuration source by prefs name, content Uri, authority and path, and builds typed
 * ConfigFlag objects bound to it; each flag factory passes this instance, the flag name and the
 * default to the matching ConfigFlag.newRaw method.
 */
package unnamed;

import android.net.Uri;

public final class ConfigFlags
{
  public final String prefsName;
  public final String authority;
  public final String path;
  public final Uri uri;

  public ConfigFlags(Uri uri)
  {
    // Uri-only form: the prefs name is null and authority and path are empty strings.
    this(null, uri, "", "", false, false, false);
  }

  public ConfigFlags(String name, Uri uri, String authority, String path, boolean first, boolean second, boolean third)
  {
    this.prefsName = name;
    this.uri = uri;
    this.authority = authority;
    this.path = path;
  }

  /**
   * Static readers of the public fields; a null argument throws NullPointerException.
   */
  public static String getPrefsName(ConfigFlags flags)
  {
    return flags.prefsName;
  }

  public static Uri getUri(ConfigFlags flags)
  {
    return flags.uri;
  }

  public static String getPath(ConfigFlags flags)
  {
    return flags.path;
  }

  public static String getAuthority(ConfigFlags flags)
  {
    return flags.authority;
  }

  /**
   * The five factories differ only in value type; the primitive default is boxed to its wrapper
   * for the returned flag.
   */
  public final ConfigFlag<Double> doubleFlag(String name, double defaultValue)
  {
    return ConfigFlag.newRawDoubleFlag(this, name, defaultValue);
  }

  public final ConfigFlag<Integer> intFlag(String name, int defaultValue)
  {
    return ConfigFlag.newRawIntFlag(this, name, defaultValue);
  }

  public final ConfigFlag<Boolean> booleanFlag(String name, boolean defaultValue)
  {
    return ConfigFlag.newRawBooleanFlag(this, name, defaultValue);
  }

  public final ConfigFlag<Long> longFlag(String name, long defaultValue)
  {
    return ConfigFlag.newRawLongFlag(this, name, defaultValue);
  }

  public final ConfigFlag<String> stringFlag(String name, String defaultValue)
  {
    return ConfigFlag.newRawStringFlag(this, name, defaultValue);
  }
}

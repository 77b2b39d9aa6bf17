/*
 * Typed configuration flag whose value is loaded lazily and cached per generation. init stores the
 * application context, clears the loader caches and bumps the shared generation counter.
 * invalidate only bumps the counter, so each flag reloads on its next getValue. getValue first
 * tries the ContentProvider or SharedPreferences loader named by its ConfigFlags, then a
 * GservicesReader fallback keyed by the authority, and finally the default; subclasses turn raw
 * values into T through parseValue. init must run before any getValue.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class PhenotypeFlag<T> {
    @SuppressLint({"StaticFieldLeak"})
    public static Context applicationContext = null;
    public static final Object lock = new Object();
    public static final AtomicInteger generation = new AtomicInteger();
    public final T defaultValue;
    public final String flagName;
    public final ConfigFlags flagSource;
    /**
     * Starting at -1 keeps the cache below the counter's first value of 0, so the first getValue
     * always loads.
     */
    public volatile int cachedGeneration = -1;
    public volatile T cachedValue = null;

    public PhenotypeFlag(ConfigFlags configFlags, String name, T defaultValue) {
        // A source with neither a preferences file name nor a content URI is rejected at
        // construction.
        if (ConfigFlags.getPrefsName(configFlags) == null && ConfigFlags.getUri(configFlags) == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }
        this.flagSource = configFlags;
        this.flagName = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Each factory returns a concrete subclass that supplies parseValue for its type.
     */
    public static PhenotypeFlag<Double> newDoubleFlag(ConfigFlags configFlags, String name, double defaultValue) {
        return new DoubleOption(configFlags, name, defaultValue);
    }

    public static PhenotypeFlag<Integer> newIntFlag(ConfigFlags configFlags, String name, int defaultValue) {
        return new IntOption(configFlags, name, defaultValue);
    }

    public static PhenotypeFlag<Long> newLongFlag(ConfigFlags configFlags, String name, long defaultValue) {
        return new LongOption(configFlags, name, defaultValue);
    }

    public static PhenotypeFlag<String> newStringFlag(ConfigFlags configFlags, String name, String defaultValue) {
        return new StringOption(configFlags, name, defaultValue);
    }

    public static PhenotypeFlag<Boolean> newBooleanFlag(ConfigFlags configFlags, String name, boolean defaultValue) {
        return new BooleanOption(configFlags, name, defaultValue);
    }

    public static void init(Context context) {
        synchronized (lock) {
            // The application context is preferred, so a passed Activity is not held in the static
            // field; if getApplicationContext returns null, the given context is kept.
            Context applicationContext2 = context.getApplicationContext();
            if (applicationContext2 != null) {
                context = applicationContext2;
            }
            // Only a different context clears the caches and bumps the generation; calling init
            // again with the same context changes nothing.
            if (applicationContext != context) {
                synchronized (ContentProviderFlagLoader.class) {
                    ContentProviderFlagLoader.cache.clear();
                }
                synchronized (SharedPrefsFlagLoader.class) {
                    SharedPrefsFlagLoader.cache.clear();
                }
                synchronized (GservicesReader.class) {
                    GservicesReader.instance = null;
                }
                generation.incrementAndGet();
                applicationContext = context;
            }
        }
    }

    /**
     * The raw factories return the same flags as the typed ones, but without a type argument.
     */
    public static PhenotypeFlag newRawDoubleFlag(ConfigFlags configFlags, String name, double defaultValue) {
        return newDoubleFlag(configFlags, name, defaultValue);
    }

    public static PhenotypeFlag newRawIntFlag(ConfigFlags configFlags, String name, int defaultValue) {
        return newIntFlag(configFlags, name, defaultValue);
    }

    public static PhenotypeFlag newRawLongFlag(ConfigFlags configFlags, String name, long defaultValue) {
        return newLongFlag(configFlags, name, defaultValue);
    }

    public static PhenotypeFlag newRawStringFlag(ConfigFlags configFlags, String name, String defaultValue) {
        return newStringFlag(configFlags, name, defaultValue);
    }

    public static PhenotypeFlag newRawBooleanFlag(ConfigFlags configFlags, String name, boolean defaultValue) {
        return newBooleanFlag(configFlags, name, defaultValue);
    }

    public static void invalidate() {
        generation.incrementAndGet();
    }

    public abstract T parseValue(Object obj);

    public final T getValue() {
        int i = generation.get();
        // Double-checked locking: the unlocked check skips the lock while the cache is current,
        // and the check under the lock stops two threads from both reloading. For example,
        // generation 3 with cachedGeneration 2 triggers one reload, after which cachedGeneration
        // is 3.
        if (this.cachedGeneration < i) {
            synchronized (this) {
                if (this.cachedGeneration < i) {
                    if (applicationContext != null) {
                        T phenotypeValue = readPhenotypeValue();
                        if (phenotypeValue != null) {
                            this.cachedValue = phenotypeValue;
                        } else {
                            T fallbackValue = readFallbackValue();
                            if (fallbackValue != null) {
                                this.cachedValue = fallbackValue;
                            } else {
                                this.cachedValue = this.defaultValue;
                            }
                        }
                        // The generation read before loading is stored. If invalidate runs during
                        // the load, the counter moves ahead and the next call reloads again.
                        this.cachedGeneration = i;
                    } else {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }
                }
            }
        }
        return this.cachedValue;
    }

    public final T getDefaultValue() {
        return this.defaultValue;
    }

    public final String withPrefix(String prefix) {
        // Joins prefix and flagName. An empty prefix returns flagName alone, while a null prefix
        // becomes the text "null" through String.valueOf. For example, prefix "app_" with flag "x"
        // gives "app_x".
        if (prefix == null || !prefix.isEmpty()) {
            String valueOf = String.valueOf(prefix);
            String valueOf2 = String.valueOf(this.flagName);
            return valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
        }
        return this.flagName;
    }

    public final String getQualifiedName() {
        return withPrefix(ConfigFlags.getPath(this.flagSource));
    }

    public final T readPhenotypeValue() {
        // When the bypass value read from GservicesReader matches SyncFlags.pattern, the loaders
        // are skipped and null is returned, so getValue moves on to the fallback read.
        String bypass = (String) GservicesReader.getInstance(applicationContext).read("gms:phenotype:phenotype_flag:debug_bypass_phenotype");
        boolean z = bypass != null && SyncFlags.pattern.matcher(bypass).matches();
        if (z) {
            String valueOf = String.valueOf(getQualifiedName());
            if (valueOf.length() != 0) {
                "Bypass reading Phenotype values for flag: ".concat(valueOf);
            } else {
                new String("Bypass reading Phenotype values for flag: ");
            }
            return null;
        }
        FlagLoader loader;
        // A content URI takes priority over the preferences file name when both are set.
        if (ConfigFlags.getUri(this.flagSource) != null) {
            loader = ContentProviderFlagLoader.getLoader(applicationContext.getContentResolver(), ConfigFlags.getUri(this.flagSource));
        } else {
            loader = SharedPrefsFlagLoader.getLoader(applicationContext, ConfigFlags.getPrefsName(this.flagSource));
        }
        if (loader != null) {
            // The loader is queried by the qualified name; a missing entry yields null here, not
            // the default value.
            Object value = loader.getFlag(getQualifiedName());
            if (value != null) {
                return parseValue(value);
            }
        }
        return null;
    }

    public final T readFallbackValue() {
        // The fallback key is the flag name prefixed with the source's authority instead of its
        // path.
        Object value = GservicesReader.getInstance(applicationContext).read(withPrefix(ConfigFlags.getAuthority(this.flagSource)));
        if (value != null) {
            return parseValue(value);
        }
        return null;
    }
}

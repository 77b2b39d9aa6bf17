// Stand-in for Play services' Gservices statics, for the library fragments only.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public final class SyncFlags {
    /** Values that read as true. */
    public static final Pattern pattern = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);

    private static final AtomicBoolean changeFlag = new AtomicBoolean();

    /** Set when the stored values changed and cached ones must be read again. */
    public static AtomicBoolean getChangeFlag() {
        return changeFlag;
    }
}

/*
 * Appends the URI-encoded authority to a fixed content URI base; an empty authority yields the
 * base alone.
 */
package unnamed;

import android.net.Uri;

public final class PhenotypeUri {
    public static Uri getPhenotypeUri(String authority) {
        String valueOf = String.valueOf(Uri.encode(authority));
        return Uri.parse(valueOf.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(valueOf) : new String("content://com.google.android.gms.phenotype/"));
    }
}

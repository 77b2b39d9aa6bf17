/*
 * Writes a string into a SharedPreferences file with commit, which stores it before returning,
 * then initializes PhenotypeFlag and builds flags from a ConfigFlags naming that file. A key in
 * the file yields its stored value "25", and a key not there yields the flag's default "10".
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A flag whose config names a SharedPreferences file, and no ContentProvider, reads that file. */
@RunWith(RobolectricTestRunner.class)
public class PhenotypeFlagTest {
    @Test
    public void aFlagOfASharedPreferencesFileReadsItsValueThere() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("reader_flags", Context.MODE_PRIVATE).edit().putString("upload_batch", "25").commit();
        PhenotypeFlag.init(app);
        ConfigFlags config = new ConfigFlags("reader_flags", null, "", "", false, false, false);
        assertEquals("25", PhenotypeFlag.newStringFlag(config, "upload_batch", "10").getValue());
        assertEquals("10", PhenotypeFlag.newStringFlag(config, "no_such_flag", "10").getValue());
    }
}

// Stand-in for androidx.core's ViewCompat under another name; the served class does the work, for the library fragments only.
package unnamed;

public class ViewHelper extends ViewCompat {
}

// Stand-in for androidx.core's ViewCompat under its bare name; the served class does the work, for the library fragments only.
package unnamed;

public class ViewCompat extends androidx.core.view.ViewCompat {
}

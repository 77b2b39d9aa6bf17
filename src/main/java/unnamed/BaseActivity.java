package unnamed;

/** The app's other name for s9 (FragmentActivity), used as a cast target for the host activity. */
public class BaseActivity extends s9 {
}

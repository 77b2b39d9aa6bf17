package unnamed;

/** The app's other name for u (AppCompatActivity). */
public class BaseActivity2 extends u {
}

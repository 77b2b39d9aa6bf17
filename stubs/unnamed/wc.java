// Stand-in for androidx.transition's TransitionValues (obfuscated name); the served class is that class, for the library fragments only.
package unnamed;

import androidx.transition.TransitionValues;

public class wc extends TransitionValues {
}

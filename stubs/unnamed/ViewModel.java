// Stand-in for androidx.lifecycle's ViewModel under its bare name; the served class is its base, for the library fragments only.
package unnamed;

public abstract class ViewModel extends androidx.lifecycle.ViewModel {
}

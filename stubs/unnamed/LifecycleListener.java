// Stand-in for androidx.lifecycle's LifecycleObserver under another name, for the library fragments only.
package unnamed;

public interface LifecycleListener extends sa {
}

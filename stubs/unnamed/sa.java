// Stand-in for androidx.lifecycle's LifecycleObserver (obfuscated name), for the library fragments only.
package unnamed;

public interface sa {
}

// Stand-in for androidx.lifecycle's LifecycleEventObserver (obfuscated name), for the library fragments only.
package unnamed;

public interface qa extends sa {
    /** onStateChanged */
    void d(ValueProvider owner, ra.a event);
}

// Stand-in for Play services' ListenerHolder, for the library fragments only.
package unnamed;

public final class CallbackHolder<L> {
    public final L listener;

    public CallbackHolder(L listener) {
        this.listener = listener;
    }
}

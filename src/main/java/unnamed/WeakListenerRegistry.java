/*
 * Keeps listeners that hold only a weak reference to their target, in a copy-on-write list, so
 * they can be added or removed while notifyListeners iterates. add skips listeners already present
 * by equals, notifyListeners delivers to each listener whose target is still alive and drops those
 * whose target was collected, and invalidate empties the list and halts a delivery loop in
 * progress. A removed flag on each listener keeps one removed mid-iteration from being notified
 * from that iteration's snapshot.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeakListenerRegistry<T extends WeakListenerRegistry.WeakListener> {


    public interface Notifier<T extends WeakListener> {
        void deliver(T listener, Object caller);
    }


    public List<T> listeners;
    public boolean cleared;


    public WeakListenerRegistry() {
        listeners = new CopyOnWriteArrayList<>();
        cleared = false;
    }


    /**
     * A listener that was removed earlier can be re-added, and its flag is reset so it is notified
     * again. Every call resets cleared, so delivery resumes after invalidate.
     */
    public void add(T listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.removed = false;
        }
        if (cleared) {
            cleared = false;
        }
    }

    public void invalidate() {
        cleared = true;
        listeners.clear();
    }

    public void notifyListeners(Notifier<T> notifier) {
        for (T listener : listeners) {
            // Checked for each listener, so invalidate called from inside a callback stops
            // delivery to the rest of the snapshot.
            if (cleared) {
                break;
            }

            Object caller = listener.reference.get();
            // A collected target can never be delivered to, so the listener is pruned here; the
            // copy-on-write list allows removal during iteration.
            if (caller == null) {
                listeners.remove(listener);
                continue;
            }

            // The snapshot may still hold listeners removed after iteration began; the flag skips
            // them.
            if (!listener.removed) {
                notifier.deliver(listener, caller);
            }
        }
    }


    public boolean isEmpty() {
        return listeners.isEmpty();
    }


    public int size() {
        return listeners.size();
    }


    /**
     * Removes only the first listener whose target is refTarget by identity and whose key equals
     * key. key must be non-null.
     */
    public <S, U> void removeListener(S refTarget, U key) {
        for (WeakListener old : listeners) {
            if (refTarget == old.reference.get() && key.equals(old.key)) {
                old.removed = true;
                listeners.remove(old);
                break;
            }
        }
    }

    /**
     * Removes every listener for refTarget, together with any whose target has already been
     * collected.
     */
    public void removeByTarget(Object refTarget) {
        for (T l : listeners) {
            Object listenerTarget = l.reference.get();
            if (listenerTarget == null || listenerTarget == refTarget) {
                l.removed = true;
                listeners.remove(l);
            }
        }
    }


    public static abstract class WeakListener<T, S> {

        public boolean removed;

        public final S key;
        public final WeakReference<T> reference;

        public WeakListener(T target, S key) {
            this.removed = false;

            this.key = key;
            this.reference = new WeakReference<T>(target);
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WeakListenerRegistry.WeakListener)) {
                return false;
            }

            WeakListener otherWeakListener = (WeakListener) other;
            // Targets compare by identity, so two listeners whose targets were both collected are
            // equal whenever their keys are.
            if (!this.key.equals(otherWeakListener.key) || (this.reference.get() != otherWeakListener.reference.get())) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 17;

            Object refTarget = reference.get();
            // The hash changes once the target is collected, since a null target contributes 0.
            result = 31 * result + (refTarget != null ? refTarget.hashCode() : 0);

            result = 31 * result + (key != null ? key.hashCode() : 0);
            return result;
        }

    }

}

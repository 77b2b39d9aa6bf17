package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * An implementation of {@link ra} that can handle multiple observers.
 */
public class StateTracker extends ra {

    /**
     * Observers, each with the state it has reached.
     */
    public o3<sa, ObserverEntry> observerMap = new o3<>();
    /**
     * Current state
     */
    public ra.b currentState;
    /**
     * The provider that owns this StateTracker, kept as a {@link WeakReference}.
     */
    public final WeakReference<ValueProvider> owner;

    /**
     * Non-zero while a() is raising a newly added observer. Together with handlingEvent it makes
     * moveToState defer to the loop already running.
     */
    public int addingObserverCount = 0;

    public boolean handlingEvent = false;
    /**
     * Set when the state changes during dispatch. The passes then stop early and sync loops again.
     */
    public boolean newEventOccurred = false;

    // states of the observers being dispatched to; the newest one caps the target state
    // of an observer that is added meanwhile
    public ArrayList<ra.b> parentStates = new ArrayList<>();

    /**
     * Creates a new tracker for the given provider.
     *
     * @param owner The ValueProvider which owns this StateTracker. The provider will be kept
     *              as a {@link WeakReference}.
     */
    public StateTracker(ValueProvider owner) {
        this.owner = new WeakReference<>(owner);
        currentState = ra.b.INITIALIZED;
    }

    /**
     * Moves to the given {@code state} and dispatches necessary events to the
     * observers.
     *
     * @param state new state
     */
    public void setCurrentState(ra.b state) {
        moveToState(state);
    }

    public void handleLifecycleEvent(ra.a event) {
        ra.b next = stateAfter(event);
        moveToState(next);
    }

    public final void moveToState(ra.b next) {
        if (currentState == next) {
            return;
        }
        currentState = next;
        if (handlingEvent || addingObserverCount != 0) {
            newEventOccurred = true;
            // we will figure out what to do on upper level.
            return;
        }
        handlingEvent = true;
        sync();
        handlingEvent = false;
    }

    public final void popParentState() {
        // Throws IndexOutOfBoundsException on an empty list. Every push is paired with one pop
        // around a single dispatch.
        parentStates.remove(parentStates.size() - 1);
    }

    public final void pushParentState(ra.b state) {
        parentStates.add(state);
    }

    @Override
    public void a(sa observer) {
        // An observer added while the tracker is DESTROYED starts at DESTROYED and is not raised,
        // because its target can never exceed DESTROYED.
        ra.b initialState = currentState == ra.b.DESTROYED ? ra.b.DESTROYED : ra.b.INITIALIZED;
        ObserverEntry local = new ObserverEntry(observer, initialState);
        ObserverEntry previous = observerMap.o(observer, local);
        // A non-null result from o ends the call without any dispatch.
        if (previous != null) {
            return;
        }
        // The entry is already stored in the map when this check runs.
        final ValueProvider provider = owner.get();
        if (provider == null) {
            // the provider is gone, there is nothing to dispatch to
            return;
        }

        boolean isReentrance = addingObserverCount != 0 || handlingEvent;
        ra.b targetState = calculateTargetState(observer);
        // Counted before dispatching, so a state change made inside an observer's callback is
        // deferred rather than synced recursively.
        addingObserverCount++;
        // Raises the observer one state per event and stops if the observer was removed in its
        // callback.
        while ((local.state.compareTo(targetState) < 0
                && observerMap.contains(observer))) {
            pushParentState(local.state);
            local.dispatchEvent(provider, upEvent(local.state));
            popParentState();
            // current state / sibling may have been changed, recalculate
            targetState = calculateTargetState(observer);
        }

        if (!isReentrance) {
            // we do sync only on the top level.
            sync();
        }
        // Decremented only after sync, so state changes made during that sync are also deferred to
        // its loop.
        addingObserverCount--;
    }

    /**
     * The target is the lowest of the current state, the state in the entry observerMap.q returns
     * for this observer, and the newest parent state. An observer therefore never gets ahead of
     * the one it is added under.
     */
    public final ra.b calculateTargetState(sa observer) {
        Map.Entry<sa, ObserverEntry> previous = observerMap.q(observer);

        ra.b siblingState = previous != null ? previous.getValue().state : null;

        ra.b parentState = !parentStates.isEmpty() ? parentStates.get(parentStates.size() - 1)
                : null;
        return minState(minState(currentState, siblingState), parentState);
    }

    @Override
    public void c(sa observer) {
        observerMap.p(observer);
    }

    @Override
    public ra.b b() {
        return currentState;
    }

    // happens only on the top of stack (never in reentrance),
    // so it doesn't have to take in account parents
    public final void sync() {
        final ValueProvider lifecycleOwner = owner.get();
        if (lifecycleOwner == null) {
            return;
        }
        // The backward pass runs first, so observers are lowered before any are raised. The
        // forward pass is skipped if an event arrived meanwhile, and the loop then restarts.
        while (!isSynced()) {
            newEventOccurred = false;
            // no need to check eldest for nullability, because isSynced does it for us.
            if (currentState.compareTo(observerMap.e().getValue().state) < 0) {
                backwardPass(lifecycleOwner);
            }
            Map.Entry<sa, ObserverEntry> newest = observerMap.m();
            if (!newEventOccurred && newest != null
                    && currentState.compareTo(newest.getValue().state) > 0) {
                forwardPass(lifecycleOwner);
            }
        }
        newEventOccurred = false;
    }

    public final boolean isSynced() {
        if (observerMap.size() == 0) {
            return true;
        }
        ObserverEntry eldest = observerMap.e().getValue();
        ObserverEntry newest = observerMap.m().getValue();
        //noinspection ConstantConditions
        return eldest.state == newest.state && currentState == newest.state;
    }

    public final void forwardPass(ValueProvider lifecycleOwner) {
        Iterator<Map.Entry<sa, ObserverEntry>> ascendingIterator =
                observerMap.l();
        while (ascendingIterator.hasNext() && !newEventOccurred) {
            Map.Entry<sa, ObserverEntry> entry = ascendingIterator.next();
            ObserverEntry observer = entry.getValue();
            while ((observer.state.compareTo(currentState) < 0 && !newEventOccurred
                    && observerMap.contains(entry.getKey()))) {
                pushParentState(observer.state);
                observer.dispatchEvent(lifecycleOwner, upEvent(observer.state));
                popParentState();
            }
        }
    }

    public final void backwardPass(ValueProvider lifecycleOwner) {
        Iterator<Map.Entry<sa, ObserverEntry>> descendingIterator =
                observerMap.c();
        while (descendingIterator.hasNext() && !newEventOccurred) {
            Map.Entry<sa, ObserverEntry> entry = descendingIterator.next();
            ObserverEntry observer = entry.getValue();
            while ((observer.state.compareTo(currentState) > 0 && !newEventOccurred
                    && observerMap.contains(entry.getKey()))) {
                ra.a event = downEvent(observer.state);
                // Forward pushes the state being left, backward pushes the state being entered. In
                // both cases this is the lower of the two, which caps observers added during the
                // callback.
                pushParentState(stateAfter(event));
                observer.dispatchEvent(lifecycleOwner, event);
                popParentState();
            }
        }
    }

    // the event that leaves the given state downwards
    public static ra.a downEvent(ra.b state) {
        switch (state) {
            case INITIALIZED:
                // No event leads downward from INITIALIZED or DESTROYED.
                throw new IllegalArgumentException();
            case CREATED:
                return ra.a.ON_DESTROY;
            case STARTED:
                return ra.a.ON_STOP;
            case RESUMED:
                return ra.a.ON_PAUSE;
            case DESTROYED:
                throw new IllegalArgumentException();
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    // the state reached once the given event has been dispatched
    public static ra.b stateAfter(ra.a event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return ra.b.CREATED;
            case ON_START:
            case ON_PAUSE:
                return ra.b.STARTED;
            case ON_RESUME:
                return ra.b.RESUMED;
            case ON_DESTROY:
                return ra.b.DESTROYED;
            default:
                throw new IllegalArgumentException("Unexpected event value " + event);
        }
    }

    public static ra.b minState(ra.b state1, ra.b state2) {
        return state2 != null && state2.compareTo(state1) < 0 ? state2 : state1;
    }

    // the event that leaves the given state upwards
    public static ra.a upEvent(ra.b state) {
        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                return ra.a.ON_CREATE;
            case CREATED:
                return ra.a.ON_START;
            case STARTED:
                return ra.a.ON_RESUME;
            case RESUMED:
                // RESUMED has no upward event. forwardPass only asks for states below
                // currentState.
                throw new IllegalArgumentException();
            default:
                throw new IllegalArgumentException("Unexpected state value " + state);
        }
    }

    public static class ObserverEntry {
        public ra.b state;
        public qa observer;

        public ObserverEntry(sa observer, ra.b initialState) {
            this.observer = wa.d(observer);
            this.state = initialState;
        }

        public void dispatchEvent(ValueProvider owner, ra.a event) {
            ra.b newState = stateAfter(event);
            // During the callback the entry holds the lower of the old and new state. A downward
            // event therefore counts as done before the observer runs, and an upward one only
            // after it returns.
            state = minState(state, newState);
            observer.d(owner, event);
            state = newState;
        }
    }
}

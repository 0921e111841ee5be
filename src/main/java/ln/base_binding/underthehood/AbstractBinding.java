package ln.base_binding.underthehood;

import ln.base_binding.InvalidationListener;
import ln.base_binding.ObservableValue;
import ln.base_binding._internal.InvalidationListenerChain;

/**
 * A lazy binding: it listens to its arguments only while it has listeners, and meanwhile keeps its
 * computed value until {@link #markInvalid()}. Without listeners, each query computes afresh.
 */
public abstract class AbstractBinding<T> implements ObservableValue<T>, InvalidationListener {

    private final ObservableValue<?>[] args;
    /**
     * The slot: null, one listener, or a list built by ListenerChain.
     */
    private InvalidationListener invalidationListeners;
    private T value;
    private boolean valid;

    protected AbstractBinding(ObservableValue<?>... args) {
        this.args = args;
    }

    /** @return the value; a throw leaves the binding invalid. */
    protected abstract T computeValue();

    /** @return the current value of the argument at the index. */
    protected Object getArgAsObject(int index) {
        return args[index].getValueAsObject();
    }

    @Override
    public T getValueAsObject() {
        if (valid) {
            return value;
        }
        // Kept only while listened to: without listeners no invalidation arrives to drop a stale
        // value.
        final T v = computeValue();
        if (hasListeners()) {
            value = v;
            valid = true;
        }
        return v;
    }

    /** Drops the kept value and tells the listeners. */
    protected void markInvalid() {
        // Read before valid drops; if the binding was already invalid, old is whatever was last
        // kept, possibly null.
        final T old = value;
        valid = false;
        if (invalidationListeners != null) {
            // Invalidation listeners run before change listeners, which recompute in fireChange.
            invalidationListeners.invalidated(this);
        }
        fireChange(old);
    }

    /** Tells the change listeners, if any, of the value that follows {@code old}. */
    protected void fireChange(T old) { }

    @Override
    public void invalidated(ObservableValue observable) {
        markInvalid();
    }

    @Override
    public void addInvalidationListener(InvalidationListener listener) {
        final boolean had = hasListeners();
        invalidationListeners = InvalidationListenerChain.INSTANCE.add(invalidationListeners, listener);
        listenersChanged(had);
    }

    @Override
    public void removeInvalidationListener(InvalidationListener listener) {
        final boolean had = hasListeners();
        invalidationListeners = InvalidationListenerChain.INSTANCE.remove(invalidationListeners, listener);
        listenersChanged(had);
    }

    protected boolean hasListeners() {
        return invalidationListeners != null;
    }

    /** Runs doInit() on the first listener, doDispose() when the last one has gone. */
    protected final void listenersChanged(boolean had) {
        if (had != hasListeners()) {
            // A value kept before disposal would go stale unnoticed, so both edges start over.
            valid = false;
            if (had) {
                doDispose();
            } else {
                doInit();
            }
        }
    }

    protected void doInit() {
        // Each argument's invalidation now reaches markInvalid here, and spreads on to this
        // binding's listeners.
        for (ObservableValue<?> arg : args) {
            arg.addInvalidationListener(this);
        }
    }

    protected void doDispose() {
        for (ObservableValue<?> arg : args) {
            arg.removeInvalidationListener(this);
        }
    }
}

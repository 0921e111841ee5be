/*
 * Merges invalidation listeners: newListenerList wraps two listeners in an
 * InvalidationListenerList that passes each invalidated call, with the same observable, to every
 * listener it holds in iteration order. The private constructor leaves INSTANCE as the only
 * instance.
 */
package ln.base_binding._internal;

import ln.base_binding.InvalidationListener;
import ln.base_binding.ObservableValue;
import ln.base_binding.listener.DefaultListenerList;
import ln.base_binding.underthehood.ListenerChain;

import org.jetbrains.annotations.NotNull;

public final class InvalidationListenerChain
        extends ListenerChain<InvalidationListener> {

    private static class InvalidationListenerList
            extends DefaultListenerList<InvalidationListener>
            implements InvalidationListener {

        InvalidationListenerList(InvalidationListener l1, InvalidationListener l2) {
            super(l1, l2);
        }

        @Override
        public void invalidated(@NotNull ObservableValue observable) {
            // If one listener throws, the loop stops and the listeners after it are not told.
            for (InvalidationListener l : this) {
                l.invalidated(observable);
            }
        }
    }

    public static final InvalidationListenerChain INSTANCE = new InvalidationListenerChain();

    private InvalidationListenerChain() { }

    @Override
    protected InvalidationListener newListenerList(
            InvalidationListener l1, InvalidationListener l2) {
        return new InvalidationListenerList(l1, l2);
    }
}

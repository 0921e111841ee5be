package ln.base_binding.underthehood;

import ln.base_binding.listener.DefaultListenerList;

/**
 * Keeps any number of listeners in one field ("slot") of the observable that owns them: null, a
 * single listener, or a list that the chain built.
 */
@SuppressWarnings("unchecked")
public abstract class ListenerChain<L> {

    /** @return a listener standing for both. */
    protected abstract L newListenerList(L l1, L l2);

    /** @return the slot's new content, with the listener added. */
    public L add(L current, L listener) {
        // An empty slot holds the listener itself; no list is built.
        if (current == null) {
            return listener;
        }
        if (!(current instanceof DefaultListenerList)) {
            return newListenerList(current, listener);
        }
        ((DefaultListenerList<L>) current).add(listener);
        // The list changed in place, so the slot keeps the same object.
        return current;
    }

    /** @return the slot's new content, without one occurrence of the listener. */
    public L remove(L current, L listener) {
        if (!(current instanceof DefaultListenerList)) {
            // A single-listener slot empties only if it equals the listener; a null slot stays
            // null.
            return listener.equals(current) ? null : current;
        }
        final DefaultListenerList<L> list = (DefaultListenerList<L>) current;
        list.remove(listener);
        // A list down to one listener is unwrapped, so the slot holds that listener itself.
        return list.size() == 1 ? list.iterator().next() : current;
    }
}

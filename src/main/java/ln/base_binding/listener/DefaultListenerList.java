package ln.base_binding.listener;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners in the order they were added. Copy on write: a listener may add or remove listeners
 * while the list is iterated.
 */
public class DefaultListenerList<L> implements Iterable<L> {

    private final List<L> listeners;

    protected DefaultListenerList(L l1, L l2) {
        // Built with two listeners; ListenerChain unwraps it again when one is left.
        listeners = new CopyOnWriteArrayList<>(Arrays.asList(l1, l2));
    }

    @Override
    public Iterator<L> iterator() {
        // The iterator sees a snapshot: listeners added during a round are told from the next
        // round on.
        return listeners.iterator();
    }

    public void add(L listener) {
        listeners.add(listener);
    }

    /** Removes one occurrence of the listener, if there is one. */
    public void remove(L listener) {
        listeners.remove(listener);
    }

    public int size() {
        return listeners.size();
    }
}

/*
 * Tests how the invalidation and list-change chains hold listeners in one slot: the slot grows
 * from null to one listener to a list, removals shrink it back, each listener is told once per
 * call with the same arguments, and a listener added during a call is told from the next call on.
 */
package ln.base_binding._internal;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.binding.collection.list.ListCollectionChange;
import com.calnolio.binding.collection.list.ListCollectionChangeListener;
import com.calnolio.binding.collection.list.R_ObservableList;
import com.calnolio.binding.collection.list._internal.ListCollectionChangeListenerChain;
import ln.base_binding.InvalidationListener;
import ln.base_binding.ObservableValue;
import ln.base_binding.notnull.NotNullProperty;
import org.junit.jupiter.api.Test;

class ListenerChainTest {

    private static final InvalidationListenerChain CHAIN = InvalidationListenerChain.INSTANCE;
    private final List<String> told = new ArrayList<>();
    private final ObservableValue<Integer> obs = new NotNullProperty<>(1);

    private InvalidationListener listener(String name) {
        // Records the name, with "?" appended when the observable passed on is not obs.
        return o -> told.add(name + (o == obs ? "" : "?"));
    }

    @Test
    void invalidationChainTellsEachListenerOnce() {
        InvalidationListener a = listener("a"), b = listener("b");
        InvalidationListener slot = CHAIN.add(CHAIN.add(null, a), b);
        slot.invalidated(obs);
        assertEquals(List.of("a", "b"), told);
        slot = CHAIN.remove(slot, a);
        // Removing a from a two-listener list leaves one, so remove returns b itself.
        assertSame(b, slot);
        assertNull(CHAIN.remove(slot, b));
    }

    @Test
    void listChainForwardsTheSameChange() {
        ListCollectionChangeListenerChain<String> chain = ListCollectionChangeListenerChain.generify();
        R_ObservableList<String> list = new R_ObservableList<>() { };
        ObjectIterable<String> removed = List.<String>of()::iterator, added = List.of("x")::iterator;
        List<List<Object>> got = new ArrayList<>();
        ListCollectionChangeListener<String> l1 = (li, act, rem, add) -> got.add(List.of(li, act, rem, add));
        ListCollectionChangeListener<String> l2 = (li, act, rem, add) -> got.add(List.of(li, act, rem, add));
        chain.add(chain.add(null, l1), l2).change(list, ListCollectionChange.ADD, removed, added);
        List<Object> one = List.of(list, ListCollectionChange.ADD, removed, added);
        // Each listener gets the very same list, action and iterables.
        assertEquals(List.of(one, one), got);
    }

    @Test
    void removeRules() {
        InvalidationListener a = listener("a"), b = listener("b"), c = listener("c");
        InvalidationListener slot = CHAIN.add(CHAIN.add(CHAIN.add(null, a), b), c);
        // Removing a listener that is not in the list leaves the same list object in the slot.
        assertSame(slot, CHAIN.remove(slot, listener("x")));
        slot = CHAIN.remove(slot, b);
        slot.invalidated(obs);
        assertEquals(List.of("a", "c"), told);
        // After b went, the list holds a and c; removing a leaves one, so c itself comes back.
        assertSame(c, CHAIN.remove(slot, a));
        // c is a single listener not equal to a, so the slot stays c; removing c itself empties
        // it.
        assertSame(c, CHAIN.remove(c, a));
        assertNull(CHAIN.remove(c, c));
    }

    @Test
    void listenersMayChangeTheSlotWhileItIsTold() {
        InvalidationListener[] slot = new InvalidationListener[1];
        InvalidationListener late = listener("late");
        InvalidationListener a = o -> {
            told.add("a");
            // Adds to the list in place while that list is being iterated.
            slot[0] = CHAIN.add(slot[0], late);
        };
        slot[0] = CHAIN.add(CHAIN.add(null, a), listener("b"));
        slot[0].invalidated(obs);
        // The list is copy on write, so the pass already running misses late; the next pass tells
        // it last.
        assertEquals(List.of("a", "b"), told);
        slot[0].invalidated(obs);
        assertEquals(List.of("a", "b", "a", "b", "late"), told);
    }
}

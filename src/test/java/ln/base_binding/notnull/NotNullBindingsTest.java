/*
 * Tests the derived bindings of non-null properties: mapping to a boolean, selecting another
 * observable by key, old and new values across selections, a selection of nothing, and that
 * bindings detach from their arguments once their last listener goes.
 */
package ln.base_binding.notnull;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import ln.base_binding.InvalidationListener;
import ln.base_binding.bool.R_ObservableBoolean;
import org.junit.jupiter.api.Test;

class NotNullBindingsTest {

    private final List<Object> told = new ArrayList<>();
    /**
     * Records each observable that reports an invalidation.
     */
    private final InvalidationListener listener = told::add;
    private final NotNullProperty<Integer> a = new NotNullProperty<>(3);
    private final NotNullProperty<Integer> b = new NotNullProperty<>(-5);
    private final NotNullProperty<String> which = new NotNullProperty<>("a");

    private <V> V pick(String key, V forA, V forB) {
        return key.equals("a") ? forA : key.equals("b") ? forB : null;
    }

    @Test
    void mapToBoolean() {
        R_ObservableBoolean positive = a.mapToBoolean(x -> x > 0);
        positive.addInvalidationListener(listener);
        assertTrue(positive.isTrue());
        a.set(-1);
        // a's change reaches the listener as one invalidation of positive itself.
        assertEquals(List.of(positive), told);
        assertFalse(positive.isTrue());
    }

    @Test
    void flatMapToBoolean() {
        R_ObservableBoolean aPos = a.mapToBoolean(x -> x > 0), bPos = b.mapToBoolean(x -> x > 0);
        R_ObservableBoolean selected = which.flatMapToBoolean(k -> pick(k, aPos, bPos));
        selected.addInvalidationListener(listener);
        assertTrue(selected.isTrue());
        a.set(-1);
        assertEquals(List.of(selected), told);
        assertFalse(selected.isTrue());
        which.set("b");
        b.set(5);
        assertTrue(selected.isTrue());
        told.clear();
        a.set(2);
        // Since which now selects b, a change of a no longer reaches selected.
        assertEquals(List.of(), told);
        which.set("none");
        assertFalse(selected.isTrue());
    }

    @Test
    void flatMap() {
        ObservableNotNull<Integer> value = which.flatMap(k -> pick(k, a, b));
        List<String> changes = new ArrayList<>();
        value.addChangeListener((o, oldV, newV) -> changes.add((o == value) + " " + oldV + ">" + newV));
        assertEquals(3, value.get());
        which.set("b");
        b.set(7);
        // a is not selected, so this adds no change.
        a.set(4);
        assertEquals(List.of("true 3>-5", "true -5>7"), changes);
        assertEquals(7, value.get());
        value.addInvalidationListener(listener);
        which.set("none");
        // With nothing selected the query throws; a throw leaves the binding invalid, so the next
        // query throws again.
        assertThrows(NullPointerException.class, value::get);
        assertThrows(NullPointerException.class, value::get);
        which.set("a");
        assertEquals(4, value.get());
        // The kept value stayed 7 through the failing queries, so 7 is handed as the old value.
        assertEquals("true 7>4", changes.get(2));
    }

    @Test
    void bindingsStopListeningWithoutListeners() {
        ObservableNotNull<Integer> value = which.flatMap(k -> pick(k, a, b));
        R_ObservableBoolean positive = value.mapToBoolean(x -> x > 0);
        positive.addInvalidationListener(listener);
        assertTrue(positive.isTrue());
        // Through value, positive's listener makes which and the selected a listen as well.
        assertTrue(a.hasListeners() && which.hasListeners());
        positive.removeInvalidationListener(listener);
        // Removing the last listener detaches each binding from its arguments, down to a and
        // which.
        assertFalse(a.hasListeners() || which.hasListeners());
        a.set(-1);
        assertEquals(List.of(), told);
        // Without listeners each query computes afresh, so the new -1 is seen.
        assertFalse(positive.isTrue());
    }
}

/*
 * Runs the binding library end to end and prints each step: a boolean derived from a property,
 * selections made through a key property with flatMapToBoolean and flatMap, two listeners held in
 * one slot by the invalidation and list-change chains, and the identity element mapper.
 */
import com.calnolio.binding.collection.list.ListCollectionChange;
import com.calnolio.binding.collection.list.ListCollectionChangeListener;
import com.calnolio.binding.collection.list.R_ObservableList;
import com.calnolio.binding.collection.list._internal.ListCollectionChangeListenerChain;
import com.calnolio.binding.collection.util.ElementMapper;
import java.util.List;
import ln.base_binding.InvalidationListener;
import ln.base_binding._internal.InvalidationListenerChain;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.notnull.NotNullProperty;
import ln.base_binding.notnull.ObservableNotNull;

/** A caller of the library. */
public class BindingExample {

    /**
     * Every result and listener message is printed through here, one line each.
     */
    static void p(Object line) {
        System.out.println(line);
    }

    public static void main(String[] args) {
        NotNullProperty<Integer> a = new NotNullProperty<>(3), b = new NotNullProperty<>(-5);
        R_ObservableBoolean positive = a.mapToBoolean(x -> x > 0);
        // With a listener attached, positive listens to a and keeps its computed value until a
        // reports a change, so a.set(-1) prints the invalidation line.
        positive.addInvalidationListener(o -> p("  positive invalidated"));
        p("a=3: positive " + positive.isTrue());
        a.set(-1);
        p("a=-1: positive " + positive.isTrue());

        NotNullProperty<String> which = new NotNullProperty<>("a");
        R_ObservableBoolean selected = which.flatMapToBoolean(k -> k.equals("a") ? positive : null);
        a.set(2);
        p("which=a, a=2: selected " + selected.isTrue());
        which.set("none");
        p("which=none (maps to null): selected " + selected.isTrue());

        ObservableNotNull<Integer> value = which.flatMap(k -> k.equals("a") ? a : k.equals("b") ? b : null);
        which.set("a");
        // Adding the change listener also computes the value, 2 here, so switching to b reports 2
        // -> -5 and b.set(7) then reports -5 -> 7.
        value.addChangeListener((o, oldV, newV) -> p("  value changed " + oldV + " -> " + newV));
        which.set("b");
        b.set(7);
        p("which=b, b=7: value " + value.get());
        // No change line is printed here: fireChange drops the failing query, and the exception
        // only comes back from get() below.
        which.set("none");
        try {
            value.get();
        } catch (RuntimeException e) {
            p("which=none: value throws " + e.getMessage());
        }

        InvalidationListenerChain chain = InvalidationListenerChain.INSTANCE;
        InvalidationListener first = o -> p("  first told");
        // The first add returns first itself; the second turns the slot into one listener standing
        // for both.
        InvalidationListener slot = chain.add(chain.add(null, first), o -> p("  second told"));
        p("two invalidation listeners in one slot:");
        slot.invalidated(a);
        p("after removing the first:");
        // With one listener left, remove hands back that listener itself rather than a list.
        chain.remove(slot, first).invalidated(a);

        ListCollectionChangeListenerChain<String> lists = ListCollectionChangeListenerChain.generify();
        ListCollectionChangeListener<String> l1 = (l, act, rem, add) -> p("  l1: " + act + " " + String.join(",", add));
        ListCollectionChangeListener<String> l2 = (l, act, rem, add) -> p("  l2: " + act + " " + String.join(",", add));
        p("two list change listeners in one slot:");
        // The anonymous list has no methods to implement; removed is empty and added holds x and
        // y, the same for both listeners.
        lists.add(lists.add(null, l1), l2).change(new R_ObservableList<>() { }, ListCollectionChange.ADD,
                List.<String>of()::iterator, List.of("x", "y")::iterator);

        ElementMapper<String, String> id = ElementMapper.identity();
        p("identity: create(e)=" + id.create("e") + ", lookUp(e)=" + id.lookUp("e")
                + ", getInverse() is itself: " + (id.getInverse() == id));
    }
}

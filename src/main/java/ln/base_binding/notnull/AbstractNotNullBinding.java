package ln.base_binding.notnull;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.underthehood.AbstractBinding;

/** A lazy binding of a non-null value over its arguments. */
public abstract class AbstractNotNullBinding<V> extends AbstractBinding<V> implements ObservableNotNull<V> {

    /**
     * Copy on write, so a listener may add or remove change listeners while being told.
     */
    private final List<ValueChangeListener<V>> changeListeners = new CopyOnWriteArrayList<>();

    protected AbstractNotNullBinding(ObservableValue<?>... args) {
        super(args);
    }

    protected abstract V compute();

    @Override
    protected final V computeValue() {
        return compute();
    }

    @Override
    public V get() {
        return getValueAsObject();
    }

    /** Also computes the value, to hand it as the old one on the next change. */
    @Override
    public void addChangeListener(ValueChangeListener<V> listener) {
        // Read before the add, so listenersChanged sees the step from no listeners to some.
        final boolean had = hasListeners();
        changeListeners.add(listener);
        listenersChanged(had);
        get();
    }

    @Override
    public void removeChangeListener(ValueChangeListener<V> listener) {
        final boolean had = hasListeners();
        changeListeners.remove(listener);
        listenersChanged(had);
    }

    @Override
    protected boolean hasListeners() {
        // Change listeners alone also keep the arguments listened to and the value kept.
        return super.hasListeners() || !changeListeners.isEmpty();
    }

    /** A compute() that throws tells nothing here: the exception is for the next query. */
    @Override
    protected void fireChange(V old) {
        // Skips get(), which would compute a value nobody is told of.
        if (changeListeners.isEmpty()) {
            return;
        }
        final V now;
        try {
            now = get();
        } catch (RuntimeException e) {
            return;
        }
        // Only a real change is reported; recomputing an equal value tells nobody.
        if (!Objects.equals(old, now)) {
            for (ValueChangeListener<V> l : changeListeners) {
                l.changed(this, old, now);
            }
        }
    }
}

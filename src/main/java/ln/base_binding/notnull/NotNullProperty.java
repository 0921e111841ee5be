/*
 * A settable value that is its own computed value: set stores it, then markInvalid tells
 * invalidation and change listeners.
 */
package ln.base_binding.notnull;

/** A settable non-null value. */
public class NotNullProperty<T> extends AbstractNotNullBinding<T> {

    private T current;

    public NotNullProperty(T value) {
        current = value;
    }

    public void set(T value) {
        current = value;
        markInvalid();
    }

    @Override
    protected T compute() {
        return current;
    }
}

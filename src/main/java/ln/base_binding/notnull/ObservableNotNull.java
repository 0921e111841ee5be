package ln.base_binding.notnull;

import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.function.LNFunction;
import ln.base_binding.function.ToBooleanFunction;

/** An observable whose value is never null. */
public interface ObservableNotNull<T> extends ObservableValue<T> {

    T get();

    void addChangeListener(ValueChangeListener<T> listener);

    void removeChangeListener(ValueChangeListener<T> listener);

    /** @return a boolean computed from this value. */
    default R_ObservableBoolean mapToBoolean(ToBooleanFunction<T> function) {
        // The binding listens to this value only while it has listeners itself.
        return new NotNullBindings.MapToBooleanBinding<>(this, function);
    }

    /** @return the boolean that this value selects; false where it selects null. */
    default R_ObservableBoolean flatMapToBoolean(LNFunction<T, R_ObservableBoolean> mapper) {
        return new NotNullBindings.FlatBooleanBinding<>(this, mapper);
    }

    /** @return the value of the observable that this value selects. */
    default <V> ObservableNotNull<V> flatMap(LNFunction<T, ObservableNotNull<V>> mapper) {
        // Where the mapper returns null, get() throws NullPointerException, and works again once a
        // later value selects an observable.
        return new NotNullBindings.FlatNotNullBinding<>(this, mapper);
    }
}

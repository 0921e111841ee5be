/*
 * Package-level bindings that derive values from a source observable. MapToBooleanBinding applies
 * a boolean function to its argument. The two flat bindings map the source value to an inner
 * observable and listen to both: a source change moves the invalidation listener from the old
 * inner observable to the new one and marks the binding invalid. doInit and doDispose attach and
 * detach the listeners for whatever the source holds at that moment.
 */
package ln.base_binding.notnull;

import ln.base_binding.InvalidationListener;
import ln.base_binding.ObservableValue;
import ln.base_binding.ValueChangeListener;
import ln.base_binding.bool.AbstractBooleanBinding;
import ln.base_binding.bool.R_ObservableBoolean;
import ln.base_binding.function.LNFunction;
import ln.base_binding.function.ToBooleanFunction;

/**
 * Internal holder for binding implementations based on
 * {@link ObservableNotNull} sources.
 */
abstract class NotNullBindings {

    /**
     * Never instantiated; the class only groups the nested binding classes.
     */
    private NotNullBindings() {}

    /** Implements boolean mapping on an observable. */
    static class MapToBooleanBinding<T> extends AbstractBooleanBinding {

        private final ToBooleanFunction<T> function;

        MapToBooleanBinding(ObservableValue<T> arg, ToBooleanFunction<T> function) {
            super(arg);
            this.function = function;
        }

        @Override protected final boolean compute() {
            // The cast to T is unchecked and does not check the value's type.
            return function.apply((T) getArgAsObject(0));
        }
    }

    /** Implements boolean flatmapping on a non-null observable.
     *
     * <p>Note: If an observable mapping result is {@code null}, this results
     * in {@code false} in a boolean binding.</p>
     */
    static class FlatBooleanBinding<T>
            extends AbstractBooleanBinding
            implements ValueChangeListener<T>, InvalidationListener {

        private final ObservableNotNull<T> source;
        private final LNFunction<T, R_ObservableBoolean> mapper;

        FlatBooleanBinding(ObservableNotNull<T> source, LNFunction<T, R_ObservableBoolean> mapper) {
            super(source);
            this.source = source;
            // The wrapper sends a null source value to null instead of to the given function, so
            // callers only need to test the inner observable for null.
            this.mapper = v -> v != null ? mapper.apply(v) : null;
        }

        @Override
        public void changed(ObservableValue<T> observable, T oldValue, T newValue) {
            // Removal comes before adding, so if both values map to the same observable, it stays
            // registered once.
            R_ObservableBoolean oldObs = mapper.apply(oldValue);
            if (oldObs != null) {
                oldObs.removeInvalidationListener(this);
            }
            R_ObservableBoolean newObs = mapper.apply(newValue);
            if (newObs != null) {
                newObs.addInvalidationListener(this);
            }
            // Invalidates even when neither value maps to an observable, because the source itself
            // changed.
            markInvalid();
        }

        @Override protected final boolean compute() {
            R_ObservableBoolean obs = mapper.apply(source.get());
            // A value that maps to null and an observable whose isTrue is false both give false.
            return obs != null && obs.isTrue();
        }

        @Override protected final void doInit() {
            source.addChangeListener(this);
            final R_ObservableBoolean obs = mapper.apply(source.get());
            if (obs != null) {
                obs.addInvalidationListener(this);
            }
        }

        @Override protected final void doDispose() {
            source.removeChangeListener(this);
            // The inner observable is derived again from the current value rather than stored. The
            // listener is removed only if the mapper returns the same observable that doInit
            // registered with.
            final R_ObservableBoolean obs = mapper.apply(source.get());
            if (obs != null) {
                obs.removeInvalidationListener(this);
            }
        }
    }

    /** Implements flatmapping on a non-null observable.
     *
     * <p>Note: If an observable mapping result is {@code null}, a runtime
     * exception is thrown on query.</p>
     *
     * @param <T> source type of the mapping
     * @param <V> mapping type (content of target observable's target value)
     */
    static class FlatNotNullBinding<T,V>
            extends AbstractNotNullBinding<V>
            implements ValueChangeListener<T>, InvalidationListener {

        private final ObservableNotNull<T> source;
        private final LNFunction<T, ObservableNotNull<V>> mapper;

        FlatNotNullBinding(ObservableNotNull<T> source, LNFunction<T, ObservableNotNull<V>> mapper) {
            super(source);
            this.source = source;
            // Same null guard as in FlatBooleanBinding.
            this.mapper = v -> v != null ? mapper.apply(v) : null;
        }

        @Override
        public void changed(ObservableValue<T> observable, T oldValue, T newValue) {
            ObservableValue<V> oldObs = mapper.apply(oldValue);
            if (oldObs != null) {
                oldObs.removeInvalidationListener(this);
            }
            ObservableValue<V> newObs = mapper.apply(newValue);
            if (newObs != null) {
                newObs.addInvalidationListener(this);
            }
            markInvalid();
        }

        @Override protected final V compute() {
            // There is no null check here: if the mapper returns null for the current value, the
            // call on it throws a NullPointerException, as the class note says.
            return mapper.apply(source.getValueAsObject()).getValueAsObject();
        }

        @Override protected final void doInit() {
            source.addChangeListener(this);
            // Registering on the current inner observable lets its invalidations reach this
            // binding, not only changes of the source.
            final ObservableValue<V> obs = mapper.apply(source.getValueAsObject());
            if (obs != null) {
                obs.addInvalidationListener(this);
            }
        }

        @Override protected final void doDispose() {
            source.removeChangeListener(this);
            // As in FlatBooleanBinding, the listener comes off only if the mapper returns the same
            // observable as at init.
            final ObservableValue<V> obs = mapper.apply(source.getValueAsObject());
            if (obs != null) {
                obs.removeInvalidationListener(this);
            }
        }
    }

}

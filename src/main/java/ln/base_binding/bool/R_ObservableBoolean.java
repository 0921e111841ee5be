package ln.base_binding.bool;

import ln.base_binding.ObservableValue;

/** A read-only observable boolean. */
public interface R_ObservableBoolean extends ObservableValue<Boolean> {

    /**
     * In AbstractBooleanBinding, computed afresh on each call unless someone listens.
     */
    boolean isTrue();
}

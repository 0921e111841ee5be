/*
 * Fits AbstractBinding to booleans: computeValue boxes the subclass's compute() result, and isTrue
 * unboxes whatever getValueAsObject returns, cached or freshly computed.
 */
package ln.base_binding.bool;

import ln.base_binding.ObservableValue;
import ln.base_binding.underthehood.AbstractBinding;

/** A lazy boolean binding over its arguments. */
public abstract class AbstractBooleanBinding extends AbstractBinding<Boolean> implements R_ObservableBoolean {

    protected AbstractBooleanBinding(ObservableValue<?>... args) {
        super(args);
    }

    protected abstract boolean compute();

    @Override
    protected final Boolean computeValue() {
        return compute();
    }

    @Override
    public boolean isTrue() {
        return getValueAsObject();
    }
}

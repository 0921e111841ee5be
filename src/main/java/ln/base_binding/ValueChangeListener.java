package ln.base_binding;

/** Told of a value's change, with old and new value. */
public interface ValueChangeListener<T> {

    /**
     * AbstractNotNullBinding calls this only when old and new differ by equals.
     */
    void changed(ObservableValue<T> observable, T oldValue, T newValue);
}

package ln.base_binding;

/** A value whose invalidation can be listened to. */
public interface ObservableValue<T> {

    T getValueAsObject();

    /**
     * On a binding, the first listener starts it listening to its arguments.
     */
    void addInvalidationListener(InvalidationListener listener);

    void removeInvalidationListener(InvalidationListener listener);
}

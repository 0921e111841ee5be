package ln.base_binding;

import org.jetbrains.annotations.NotNull;

/** Told when an observable's value may have changed. */
public interface InvalidationListener {

    /**
     * AbstractBinding.markInvalid calls this before its change listeners are told.
     */
    void invalidated(@NotNull ObservableValue observable);
}

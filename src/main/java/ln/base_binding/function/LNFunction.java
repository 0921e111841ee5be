package ln.base_binding.function;

/** Maps a T to an R. */
public interface LNFunction<T, R> {

    /**
     * In flatMap and flatMapToBoolean, a null result means nothing is selected.
     */
    R apply(T value);
}

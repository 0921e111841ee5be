package ln.base_binding.function;

/** Maps a T to a boolean. */
public interface ToBooleanFunction<T> {

    /**
     * Returns a primitive, so unlike LNFunction this mapper cannot answer null.
     */
    boolean apply(T value);
}

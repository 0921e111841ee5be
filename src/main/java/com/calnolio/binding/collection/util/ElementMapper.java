package com.calnolio.binding.collection.util;

/** Defines a mapping between list elements in a source list and in a target list.
 * 
 * <p>Implementations can take two perspectives:
 * <ul>
 * <li>A <em>source view</em>, where the list elements in a source list correspond to
 * elements in the target list.<br>
 * An example would be a list of integers mapped to a boolean list, where each integer
 * is represented by a boolean, according to some rule. Here, the source operations
 * allow to manage the elements of the integer list and create / remove the corresponding
 * boolean list element. The boolean list itself cannot be directly manipulated.</li>
 * <li>A <em>target view</em>, where the target list elements correspond to elements in
 * the source list. The target list elements are "representations", for example a graphical
 * control. The setup here is the inverse of the source view, and so the source and target
 * roles need to be swapped.</li>
 * </ul></p>
 * 
 * @param <O> the lookup type (elements in the source list)
 * @param <I> the result type (elements of the target list)
 */
public interface ElementMapper<O,I> {

    /** @return the element "representing" or mapped in the target list, based on the
     * given source list element.
     */
    I create(O forElement);

    /** @return the element previously mapped (created) for the source element. */
    I lookUp(O element);

    /** Indicate that the given mapping (from the source element) is to be removed from
     * this mapper. */
    void remove(O element);

    /** @return the <em>inverse</em> mapper, where the source and target roles are
     * switched: The target-side element is the lookup, and the source-side element
     * is the result. */
    ElementMapper<I,O> getInverse();

    /** An identity mapper where the result equals the lookup (same type). */
    public static <E> ElementMapper<E,E> identity() {
        //noinspection unchecked
        return (ElementMapper<E,E>) IDENTITY;
    }

    /**
     * One stateless instance serves every element type; create and lookUp return the argument
     * unchanged, so remove has nothing to drop.
     */
    ElementMapper IDENTITY = new ElementMapper() {
        @Override public Object create(Object forElement) { return forElement; }
        @Override public Object lookUp(Object element) { return element; }
        @Override public void remove(Object element) { }
        // Swapping source and target roles gives the same identity mapping, so the inverse is this
        // instance.
        @Override public ElementMapper getInverse() { return this; }
    };
}

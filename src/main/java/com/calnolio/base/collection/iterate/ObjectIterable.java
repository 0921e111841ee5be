package com.calnolio.base.collection.iterate;

/** Elements that can be iterated, for example {@code list::iterator}. */
public interface ObjectIterable<E> extends Iterable<E> {
}

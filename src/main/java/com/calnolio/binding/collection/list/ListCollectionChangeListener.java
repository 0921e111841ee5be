package com.calnolio.binding.collection.list;

import com.calnolio.base.collection.iterate.ObjectIterable;

/** Told of each change of an observable list. */
public interface ListCollectionChangeListener<E> {

    /**
     * Shown callers pass an empty removed iterable with ADD.
     */
    void change(R_ObservableList<E> list, ListCollectionChange action,
            ObjectIterable<? extends E> removed, ObjectIterable<? extends E> added);
}

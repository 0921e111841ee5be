package com.calnolio.binding.collection.list;

/** A read-only list whose changes are reported; the observable list hands itself in. */
public interface R_ObservableList<E> {
}

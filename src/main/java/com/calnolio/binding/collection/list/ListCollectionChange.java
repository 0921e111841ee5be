package com.calnolio.binding.collection.list;

/** The kind of a list change. */
public enum ListCollectionChange {
    /**
     * Handed to ListCollectionChangeListener.change, next to the removed and added elements.
     */
    ADD, REMOVE, REPLACE
}

/*
 * Merges list-change listeners: newListenerList wraps two listeners in a ChainedListenerList,
 * which is itself a ListCollectionChangeListener and forwards each change call to every listener
 * it holds. One raw-typed instance is shared by all element types through generify.
 */
package com.calnolio.binding.collection.list._internal;

import com.calnolio.base.collection.iterate.ObjectIterable;
import com.calnolio.binding.collection.list.ListCollectionChange;
import com.calnolio.binding.collection.list.ListCollectionChangeListener;
import com.calnolio.binding.collection.list.R_ObservableList;

import ln.base_binding.listener.DefaultListenerList;
import ln.base_binding.underthehood.ListenerChain;

/**
 * Covers the unchecked conversion of the raw INSTANCE to ListCollectionChangeListenerChain<E> in
 * generify.
 */
@SuppressWarnings("unchecked")
public class ListCollectionChangeListenerChain<E> extends ListenerChain<ListCollectionChangeListener<E>> {

    private static class ChainedListenerList<E> extends DefaultListenerList<ListCollectionChangeListener<E>>
            implements ListCollectionChangeListener<E> {

        private ChainedListenerList(ListCollectionChangeListener<E> l1, ListCollectionChangeListener<E> l2) {
            super(l1, l2);
        }

        @Override public void change(R_ObservableList<E> list, ListCollectionChange action, ObjectIterable<? extends E> removed, ObjectIterable<? extends E> added) {
            // Listeners run in the list's iteration order with the same four arguments; if one
            // throws, the loop ends and the listeners after it miss that change.
            for (ListCollectionChangeListener<E> l : this) {
                l.change(list, action, removed, added);
            }
        }
    }

    /**
     * The class declares no instance fields, so the single instance can be handed out under any
     * element type.
     */
    public static <E> ListCollectionChangeListenerChain<E> generify() { return INSTANCE; }
    
    private static final ListCollectionChangeListenerChain INSTANCE = new ListCollectionChangeListenerChain();

    @Override
    protected ListCollectionChangeListener<E> newListenerList(
            ListCollectionChangeListener<E> l1, ListCollectionChangeListener<E> l2) {
        return new ChainedListenerList<>(l1, l2);
    }
}

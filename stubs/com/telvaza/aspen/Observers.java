/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the observer list of one
 * capability. raise calls every observer in the order they were added.
 */
package com.telvaza.aspen;

import java.util.concurrent.CopyOnWriteArrayList;

final class Observers {
    private final CopyOnWriteArrayList<IPropertyObserver> observers = new CopyOnWriteArrayList<>();

    void add(IPropertyObserver observer) {
        observers.addIfAbsent(observer);
    }

    void remove(IPropertyObserver observer) {
        observers.remove(observer);
    }

    void raise(String event, String property) {
        for (IPropertyObserver observer : observers) {
            observer.propertyChanged(event, property);
        }
    }
}

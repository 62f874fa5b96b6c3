/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the observer a capability
 * calls with an event name (one of the capability's getObservableEvent... values) and the property
 * it concerns, such as a profile id; the property may be null. Calls come on the thread that made
 * the change.
 */
package com.telvaza.aspen;

public abstract class IPropertyObserver {
    public IPropertyObserver() {
    }

    public abstract void propertyChanged(String event, String property);
}

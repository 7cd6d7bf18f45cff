// Stand-in for the App Inventor component runtime's HandlesEventDispatching, written from this
// app's callers: what the events registered with it are dispatched to.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
    /**
     * Runs the handler of registeredName's event, if component is the one of that name, and
     * answers whether it ran.
     */
    boolean dispatchEvent(Component component, String registeredName, String eventName, Object[] args);
}

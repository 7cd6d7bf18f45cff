// Stand-in for the App Inventor component runtime's EventDispatcher, written from this app's
// callers: the register of events per form, and the firing of events.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EventDispatcher {
    /**
     * For each form, the component names registered for each event.
     */
    private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registered = new WeakHashMap<>();

    public static synchronized void registerEventForDelegation(final HandlesEventDispatching form, final String componentName, final String eventName) {
        EventDispatcher.registered.computeIfAbsent(form, f -> new HashMap<>()).computeIfAbsent(eventName, e -> new LinkedHashSet<>()).add(componentName);
    }

    public static synchronized void unregisterEventForDelegation(final HandlesEventDispatching form, final String componentName, final String eventName) {
        EventDispatcher.namesFor(form, eventName).remove(componentName);
    }

    /**
     * The name that the handler of a component's event is bound under.
     */
    public static String makeFullEventName(final String componentName, final String eventName) {
        return componentName + "$" + eventName;
    }

    /**
     * A component fires an event: its form is asked once for each name registered for that event,
     * and the answer is whether any of them handled it.
     */
    public static boolean dispatchEvent(final HandlesEventDispatching form, final Component component, final String eventName, final Object... args) {
        final ArrayList<String> names;
        synchronized (EventDispatcher.class) {
            names = new ArrayList<>(EventDispatcher.namesFor(form, eventName));
        }
        boolean handled = false;
        for (final String name : names) {
            handled |= form.dispatchEvent(component, name, eventName, args);
        }
        return handled;
    }

    private static Set<String> namesFor(final HandlesEventDispatching form, final String eventName) {
        return EventDispatcher.registered.getOrDefault(form, Map.of()).getOrDefault(eventName, new LinkedHashSet<>());
    }
}

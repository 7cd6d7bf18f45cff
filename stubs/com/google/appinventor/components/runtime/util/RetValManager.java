// Stand-in for the App Inventor component runtime's RetValManager, written from this app's callers:
// keeps the errors sent for the companion that drives the app live, until it fetches them.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

public class RetValManager {
    private static final List<String> errors = new ArrayList<>();

    public static synchronized void sendError(final String error) {
        RetValManager.errors.add(error);
    }

    /**
     * The errors sent since the companion last fetched them.
     */
    public static synchronized List<String> fetchErrors() {
        final List<String> sent = new ArrayList<>(RetValManager.errors);
        RetValManager.errors.clear();
        return sent;
    }
}
